/*
 * Checks the sign-in dialog shown when a player who is not signed in ends a run. Yes signs in,
 * uploads the held-back score, sets autoSignIn and returns to the same results screen; No skips
 * the sign-in and clears gpgsDialog, so the next run's end goes straight to the results.
 */
package com.pelmenex.swypify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;

public class SignInDialogTest {
	private HeadlessGame game;

	@After
	public void exit() {
		game.exit();
	}

	/** Ends a run of a player who is not signed in. */
	private ResultsScreen endRun() {
		game.endRun(game.play());
		// The results screen is second among the active screens, over the ended game screen.
		return (ResultsScreen) game.app.getScreenManager().getActiveScreens().get(1);
	}

	@Test
	public void yesSignsInAndTheResultsGoOn() {
		game = new HeadlessGame(false).toMenu();
		ResultsScreen results = endRun();
		assertTrue(game.screen() instanceof GooglePlayGamesDialog);
		// The score is not uploaded while the dialog waits for an answer.
		verify(game.games, never()).uploadScore(anyString(), anyInt());

		game.touch(HeadlessGame.field(game.screen(), "yesButton"));
		game.settle();
		verify(game.games).signIn(any());
		verify(game.games).uploadScore(anyString(), anyInt());
		assertTrue(game.assets().User.autoSignIn);
		// The same results screen comes back after the dialog closes.
		assertSame(results, game.screen());
	}

	@Test
	public void noGoesOnWithoutSigningInAndIsNotAskedAgain() {
		game = new HeadlessGame(false).toMenu();
		ResultsScreen results = endRun();
		game.touch(HeadlessGame.field(game.screen(), "noButton"));
		game.settle();
		verify(game.games, never()).signIn(any());
		assertFalse(game.assets().User.gpgsDialog);
		assertSame(results, game.screen());

		// A second run from the results ends on that same results screen, with no dialog.
		game.touch(HeadlessGame.field(results, "playAgainButton"));
		game.settle();
		game.endRun((GameScreen) game.screen());
		assertSame(results, game.screen());
	}
}
