/*
 * Checks what the results screen shows after a run and where its buttons lead. endRun plays a run,
 * sets its block score and swyped count by hand, ends it and returns the results screen, which
 * sits second among the active screens. The tests then read its labels, verify the scores and
 * achievements sent to the mocked games service, and follow play again, exit and back.
 */
package com.pelmenex.swypify;

import static com.pelmenex.swypify.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.After;
import org.junit.Test;

public class ResultsTest {
	private HeadlessGame game;
	private GameScreen screen;

	@After
	public void exit() {
		game.exit();
	}

	/** Plays a run that scores 6000 for broken blocks, and lets it end. */
	private ResultsScreen endRun(boolean signedIn) {
		game = new HeadlessGame(signedIn).toMenu();
		screen = game.play();
		ScoreLabel score = field(screen, "scoreLabel");
		score.blockScore(60);
		// Twelve swyped blocks are what the achievement increment below must receive.
		game.assets().Game.blocksSwyped = 12;
		game.endRun(screen);
		// Index 1 because the results screen sits over the game screen that just ended.
		return (ResultsScreen) game.app.getScreenManager().getActiveScreens().get(1);
	}

	@Test
	public void theResultsShowTheRunsCommentScoreAndStarsAndGoToTheService() {
		ResultsScreen results = endRun(true);
		assertTrue(game.screen() == results);
		int score = game.assets().Game.score;
		// The 6000 from broken blocks plus less than 1000 more from the rest of the run.
		assertTrue(score > 6000 && score < 7000);
		assertEquals("Not Bad!", ((Label) field(results, "commentLabel")).getText().toString());
		assertEquals("Score: " + score, ((Label) field(results, "scoreLabel")).getText().toString());
		assertEquals(2, game.assets().Game.stars);
		verify(game.games).uploadScore(anyString(), eq(score));
		// The block count is sent as the increment for a block achievement.
		verify(game.games).incrementAchievement(anyString(), eq(12), anyInt());
		verify(game.games).unlockAchievement("ACHIEVEMENT_5K_ID_PLACEHOLDER");
		verify(game.games).unlockAchievement("ACHIEVEMENT_BLUE_ID_PLACEHOLDER");
		// This score passes 5K but not 10K, so only the first of those two unlocks.
		verify(game.games, never()).unlockAchievement("ACHIEVEMENT_10K_ID_PLACEHOLDER");
	}

	@Test
	public void playAgainStartsAFreshRun() {
		ResultsScreen results = endRun(true);
		game.touch(field(results, "playAgainButton"));
		game.settle();
		// Play again reuses the same GameScreen object, reset to three lives and a score of zero.
		assertTrue(game.screen() == screen);
		assertTrue(screen.isPlaying());
		assertEquals(3, ((HealthBar) field(screen, "healthBar")).getHealth());
		assertEquals(0, game.assets().Game.score);
		ScoreLabel score = field(screen, "scoreLabel");
		// Below 100 rather than exactly 0, allowing for points the new run gains before this
		// check.
		assertTrue(score.getScore() < 100);
		game.frames(60);
		// After a second the block column has scrolled up from its start.
		assertTrue(((SwypeContainer) field(screen, "swypeContainer")).getContainer().getY() > 0);
	}

	@Test
	public void exitAndBackGoToTheMenu() {
		ResultsScreen results = endRun(true);
		game.touch(field(results, "exitButton"));
		game.settle();
		assertTrue(game.screen() instanceof MenuScreen);

		// A second run from the menu shows the back key also leads there, with the menu left as
		// the only active screen.
		game.endRun(game.play());
		assertTrue(game.screen() instanceof ResultsScreen);
		game.pressBack();
		game.settle();
		assertTrue(game.screen() instanceof MenuScreen);
		assertEquals(1, game.app.getScreenManager().getActiveScreens().size);
	}
}
