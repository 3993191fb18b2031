/*
 * Checks the menu's buttons in a headless game whose player is not signed in. The theme button
 * decides which character the next run uses, the music button switches music, sounds and vibration
 * together, achievements and leaderboards go through the games service, rate asks Gdx.net to open
 * a link, and back waits for the back ad to close before exiting. The services HeadlessGame
 * exposes, and the Gdx fields the tests replace, are Mockito objects, so each test verifies calls
 * made on them.
 */
package com.pelmenex.swypify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.pelmenex.x.audio.XAudio;
import org.junit.After;
import org.junit.Test;
import org.mockito.InOrder;

public class MenuTest {
	private HeadlessGame game;

	@After
	public void exit() {
		game.exit();
	}

	@Test
	public void playOpensTheGameWithThePickedCharacter() {
		game = new HeadlessGame(false).toMenu();
		GameAssets assets = game.assets();
		game.touch(HeadlessGame.field(game.screen(), "pinkThemeButton"));
		// Touching the pink button stores the pink theme in the user data at once.
		assertSame(assets.Themes.Pink, assets.User.theme);

		GameScreen screen = game.play();
		Character character = HeadlessGame.field(screen, "character");
		assertSame(assets.CharPink, character.getData());
		assertTrue(character.hasParent());
	}

	@Test
	public void theMusicButtonTurnsMusicSoundsAndVibrationOffAndOn() {
		game = new HeadlessGame(false).toMenu();
		MenuScreen menu = (MenuScreen) game.screen();
		game.touch(HeadlessGame.field(menu, "musicButton"));
		assertFalse(game.assets().User.music);
		// One button drives all three switches, so none of them may stay on.
		assertFalse(XAudio.isMusicEnabled() || XAudio.isSoundsEnabled() || XAudio.isVibrationEnabled());
		// Turning music off pauses the menu track, reached through the mock kept by its file name.
		verify(game.musics.get("MenuMusic.mp3")).pause();

		game.touch(HeadlessGame.field(menu, "musicButton"));
		assertTrue(game.assets().User.music);
		assertTrue(XAudio.isMusicEnabled() && XAudio.isSoundsEnabled() && XAudio.isVibrationEnabled());
	}

	@Test
	public void achievementsAndTheLeaderboardSignInFirst() {
		game = new HeadlessGame(false).toMenu();
		MenuScreen menu = (MenuScreen) game.screen();
		game.touch(HeadlessGame.field(menu, "achievementsButton"));
		// Sign-in must come before the achievements are shown.
		InOrder order = inOrder(game.games);
		order.verify(game.games).signIn(any());
		order.verify(game.games).showAchievements();

		game.touch(HeadlessGame.field(menu, "leaderboardsButton"));
		// Still only one sign-in after the leaderboard touch, so the second button uses the
		// session the first one opened.
		verify(game.games, org.mockito.Mockito.times(1)).signIn(any());
		verify(game.games).showLeaderboard(anyString());
	}

	@Test
	public void rateOpensItsLink() {
		game = new HeadlessGame(false).toMenu();
		// Replaced before the touch, so the link request is only recorded.
		Gdx.net = mock(Net.class);
		game.touch(HeadlessGame.field(game.screen(), "rateButton"));
		verify(Gdx.net).openURI(anyString());
	}

	@Test
	public void backShowsTheBackAdThenExits() {
		game = new HeadlessGame(false).toMenu();
		// A spy keeps the real application but records whether exit is called.
		Gdx.app = spy(Gdx.app);
		Runnable[] closed = new Runnable[1];
		// The ad mock keeps the callback it is handed instead of running it, so the test decides
		// when the ad closes; exit must not happen before that, and must happen once it runs.
		doAnswer(invocation -> closed[0] = invocation.getArgument(0)).when(game.ads).showBackAd(any());
		game.pressBack();
		verify(Gdx.app, never()).exit();
		closed[0].run();
		verify(Gdx.app).exit();
	}
}
