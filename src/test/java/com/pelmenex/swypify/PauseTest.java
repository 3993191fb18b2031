/*
 * Checks that the back key, or the application itself pausing, moves a run to the pause screen and
 * freezes its score, and that the pause screen's buttons resume the run or leave for the menu.
 * Every change of screen is followed by game.settle before the new screen is inspected.
 */
package com.pelmenex.swypify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PauseTest {
	private HeadlessGame game;
	private GameScreen screen;

	@After
	public void exit() {
		game.exit();
	}

	private float score() {
		return ((ScoreLabel) HeadlessGame.field(screen, "scoreLabel")).getScore();
	}

	/**
	 * A paused run has the pause screen on top and its container flagged paused, and its score may
	 * not move at all, a delta of 0, over the given frames.
	 */
	private void assertPausedFor(int frames) {
		assertTrue(game.screen() instanceof PauseScreen);
		assertTrue(screen.getContainer().paused);
		float score = score();
		game.frames(frames);
		assertEquals(score, score(), 0);
	}

	@Test
	public void backPausesTheRunAndResumeGoesOnWhereItStopped() {
		game = new HeadlessGame(true).toMenu();
		screen = game.play();
		game.frames(60);
		game.pressBack();
		game.settle();
		assertPausedFor(60);

		game.touch(HeadlessGame.field(game.screen(), "resumeButton"));
		game.settle();
		assertTrue(game.screen() instanceof GameScreen);
		assertFalse(screen.getContainer().paused);
		float score = score();
		game.frames(10);
		// Ten frames after resuming, the score has grown again.
		assertTrue(score() > score);
	}

	@Test
	public void theApplicationPausingPausesTheRun() {
		game = new HeadlessGame(true).toMenu();
		screen = game.play();
		// Frames are run while the application is paused; the run must still be paused after the
		// resume.
		game.app.pause();
		game.frames(10);
		game.app.resume();
		game.settle();
		assertPausedFor(60);
	}

	@Test
	public void exitGoesToTheMenu() {
		game = new HeadlessGame(true).toMenu();
		screen = game.play();
		game.pressBack();
		game.settle();
		game.touch(HeadlessGame.field(game.screen(), "exitButton"));
		game.settle();
		assertTrue(game.screen() instanceof MenuScreen);
		// Only the menu is left active, so the game screen under the pause screen was removed too.
		assertEquals(1, game.app.getScreenManager().getActiveScreens().size);
	}
}
