/*
 * Starts the game headless and checks its first steps: the loading screen leads to the menu, a
 * game screen scrolls rows and scores within 600 frames, and a 1440 by 2560 window loads a
 * 115-pixel font. Each test builds its own HeadlessGame and exits it afterwards.
 */
package com.pelmenex.swypify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.interfaces.desktop.EmptyBackend;
import org.junit.After;
import org.junit.Test;

public class GameStartTest {
	private HeadlessGame game;

	@After
	public void exit() {
		game.exit();
	}

	@Test
	public void theLoadingScreenLeadsToTheMenuAndAGameScreenRunsItsRows() {
		// The desktop EmptyBackend is used here instead of the mock services.
		game = new HeadlessGame(new EmptyBackend());
		assertTrue(game.screen() instanceof LoadingScreen);
		game.toMenu();
		assertTrue(game.screen() instanceof MenuScreen);
		GameAssets assets = HeadlessGame.field(game.screen(), "assets");
		assertNotNull(assets.CharBlue.throwAnimation);

		// The game screen is activated directly, without touching the menu's play button.
		game.app.getScreenManager().activate(GameScreen.class);
		GameScreen screen = (GameScreen) game.screen();
		game.frames(600);
		Group rows = ((SwypeContainer) HeadlessGame.field(screen, "swypeContainer")).getContainer();
		assertTrue(rows.getChildren().size > 1);
		assertTrue(((ScoreLabel) HeadlessGame.field(screen, "scoreLabel")).getScore() > 0);
	}

	@Test
	public void aLargeScreenLoadsItsLargestFont() {
		game = new HeadlessGame(true);
		// The stubbed window size and the resize come before loading, so the font is sized for
		// this window.
		when(Gdx.graphics.getWidth()).thenReturn(1440);
		when(Gdx.graphics.getHeight()).thenReturn(2560);
		game.app.resize(1440, 2560);
		game.toMenu();
		assertTrue(game.screen() instanceof MenuScreen);
		assertEquals(115, game.assets().Font.size);
	}
}
