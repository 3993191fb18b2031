/*
 * Picks the pink theme and turns music off through the menu, sets several UserData fields
 * directly, then disposes the app and exits. A new HeadlessGame is built and each value, the audio
 * switches included, is checked as read back at its start.
 */
package com.pelmenex.swypify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.pelmenex.x.audio.XAudio;
import org.junit.After;
import org.junit.Test;

public class SettingsTest {
	private HeadlessGame game;

	@After
	public void exit() {
		game.exit();
	}

	@Test
	public void whatIsSavedAtExitComesBackAtTheNextStart() {
		game = new HeadlessGame(false).toMenu();
		MenuScreen menu = (MenuScreen) game.screen();
		game.touch(HeadlessGame.field(menu, "pinkThemeButton"));
		game.touch(HeadlessGame.field(menu, "musicButton"));
		UserData user = game.assets().User;
		user.recentScore = 1234;
		user.tutorialTimes = 7;
		user.autoSignIn = true;
		user.gpgsDialog = false;
		// The app is disposed before the game exits, since the new game can only get these values
		// from what was stored.
		game.app.dispose();
		game.exit();

		game = new HeadlessGame(null, false, false).toMenu();
		user = game.assets().User;
		assertSame(game.assets().Themes.Pink, user.theme);
		assertFalse(user.music);
		assertFalse(XAudio.isMusicEnabled() || XAudio.isSoundsEnabled() || XAudio.isVibrationEnabled());
		assertEquals(1234, user.recentScore);
		assertEquals(7, user.tutorialTimes);
		assertEquals(true, user.autoSignIn);
		assertFalse(user.gpgsDialog);
	}
}
