package com.pelmenex.swypify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
		game = new HeadlessGame(new EmptyBackend());
		assertTrue(game.screen() instanceof LoadingScreen);
		game.toMenu();
		assertTrue(game.screen() instanceof MenuScreen);
		GameAssets assets = HeadlessGame.field(game.screen(), "assets");
		assertNotNull(assets.CharBlue.throwAnimation);
		assertEquals(3, assets.BlockHorizontalAnimations.length);

		game.app.getScreenManager().activate(GameScreen.class);
		GameScreen screen = (GameScreen) game.screen();
		game.frames(600);
		Group rows = ((SwypeContainer) HeadlessGame.field(screen, "swypeContainer")).getContainer();
		assertTrue(rows.getChildren().size > 1);
		assertTrue(((ScoreLabel) HeadlessGame.field(screen, "scoreLabel")).getScore() > 0);
	}
}
