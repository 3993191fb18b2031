/*
 * Bridges game calls to Google Play Games through GameHelper, which the constructor sets up with
 * this object as its sign-in listener. Calls that open screens or change achievements are posted
 * to the UI thread through reusable Runnable fields. The achievement runnables queue their
 * arguments, so several calls made before the UI thread runs are all sent in one pass. signIn
 * stores a callback and starts a user-initiated sign-in once, guarded by waitForSignIn; the
 * GameHelper callbacks clear the flag and then call or drop the callback. The activity must
 * forward onStart, onStop and onActivityResult.
 */
package com.pelmenex.x.interfaces.android;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;

public class AndroidGooglePlayGames implements GooglePlayGamesInterface, GameHelper.GameHelperListener {
	final int RC_RESOLVE = 5000;
	/**
	 * Request code passed along with the leaderboard and achievements screens.
	 */
	final int RC_UNUSED = 5001;
	
	private final AndroidApplication application;
	private final GameHelper gameHelper;
	private GooglePlayGamesSignInListener signInCallback;
	/**
	 * True from the start of a sign-in until either GameHelper callback fires, so a second signIn
	 * call does not start another sign-in.
	 */
	private boolean waitForSignIn;
	
	private final Runnable runShowLeaderboards = new Runnable() {
		@Override
		public void run () {
			application.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), RC_UNUSED);
		}
	};
	
	private final Runnable runShowAchievementsScreen = new Runnable() {
		@Override
		public void run () {
			application.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), RC_UNUSED);
		}
	};
	
	/**
	 * The float is cast to int when sent, so any fractional part is dropped.
	 */
	private final NumberRunnable runIncrementAchievement = new NumberRunnable() {
		@Override
		public void run (String id, float number) {
			Games.Achievements.increment(gameHelper.getApiClient(), id, (int)number);
		}
	};
	
	private final IdRunnable runUnlockAchievement = new IdRunnable() {
		@Override
		public void run (String id) {
			Games.Achievements.unlock(gameHelper.getApiClient(), id);
		}
	};
	
	private final Runnable runSignIn = new Runnable() {
		@Override
		public void run () {
			gameHelper.beginUserInitiatedSignIn();
		}
	};
	
	/**
	 * Queues ids until run() executes on the UI thread, then calls run(id) for each one and clears
	 * the queue. The game thread adds while the UI thread runs, so both hold the queue's lock.
	 */
	private static abstract class IdRunnable implements Runnable {
		private final Array<String> ids = new Array<String>(0);
		
		public final synchronized IdRunnable add (String id) {
			ids.add(id);
			return this;
		}
		
		@Override
		public final synchronized void run () {
			final Array<String> ids = this.ids;
			for (String id : ids) {
				run(id);
			}
			ids.clear();
		}
		
		public abstract void run (String id);
	}
	
	/**
	 * Pairs each queued id with a number in parallel arrays at the same index; run sends the pairs
	 * in order and then clears both arrays.
	 */
	private static abstract class NumberRunnable implements Runnable {
		private final FloatArray numbers = new FloatArray(0);
		private final Array<String> ids = new Array<String>(0);
		
		public final synchronized NumberRunnable add (String id, float number) {
			ids.add(id);
			numbers.add(number);
			return this;
		}
		
		@Override
		public synchronized void run () {
			final Array<String> ids = this.ids;
			final FloatArray numbers = this.numbers;
			// The size is read once; holding the lock keeps add from growing the arrays during the
			// loop.
			final int n = ids.size;
			for (int i = 0; i < n; i++) {
				run(ids.get(i), numbers.get(i));
			}
			ids.clear();
			numbers.clear();
		}
		
		public abstract void run (String id, float n);
	}
	
	public AndroidGooglePlayGames (final AndroidApplication application) {
		this.application = application;
		this.gameHelper = new GameHelper(application, GameHelper.CLIENT_GAMES);
		// Allows at most one automatic sign-in attempt.
		gameHelper.setMaxAutoSignInAttempts(1);
		gameHelper.setup(this);
	}
	
	public void onStart () {
		gameHelper.onStart(application);
	}
	
	public void onStop () {
		gameHelper.onStop();
	}
	
	public void onActivityResult (final int request, final int response, final Intent data) {
		gameHelper.onActivityResult(request, response, data);
	}
	
	@Override
	public void uploadScore (String leaderboardId, int score) {
		// Sent directly on the calling thread, unlike the achievement calls.
		Games.Leaderboards.submitScore(gameHelper.getApiClient(), leaderboardId, score);
	}
	
	@Override
	public void onSignInFailed () {
		// On failure the stored callback is dropped without being called.
		this.waitForSignIn = false;
		this.signInCallback = null;
	}
	
	@Override
	public void onSignInSucceeded () {
		this.waitForSignIn = false;
		if (this.signInCallback != null) {
			// The callback fires once and is then cleared.
			this.signInCallback.onSignedIn(this);
			this.signInCallback = null;
		}
	}
	
	@Override
	public void showLeaderboard (String id) {
		application.runOnUiThread(runShowLeaderboards);
	}
	
	@Override
	public void signIn (GooglePlayGamesSignInListener callback) {
		// The newest callback replaces any earlier one. If the player is already signed in, no
		// sign-in starts, so the callback is only stored until a later success.
		this.signInCallback = callback;
		if (!gameHelper.isSignedIn() && !waitForSignIn) {
			waitForSignIn = true;
			application.runOnUiThread(runSignIn);
		}
	}
	
	@Override
	public boolean isSignedIn () {
		return gameHelper.isSignedIn();
	}
	
	@Override
	public void unlockAchievement (String id) {
		// add returns the same shared runnable, so each post runs the whole queue. Example: two
		// unlocks queued before the UI thread runs are both sent by the first run, and the second
		// run finds the queue empty.
		application.runOnUiThread(runUnlockAchievement.add(id));
	}
	
	@Override
	public void incrementAchievement (String id, int increment, int steps) {
		// The int increment widens to float for the queue and is cast back to int when sent.
		application.runOnUiThread(runIncrementAchievement.add(id, increment));
	}
	
	@Override
	public void showAchievements () {
		application.runOnUiThread(runShowAchievementsScreen);
	}
}
