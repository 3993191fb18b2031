/*
 * Play Games contract for sign-in, leaderboards and achievements; signIn reports through a
 * listener that receives this service back.
 */
package com.pelmenex.x.interfaces;

public interface GooglePlayGamesInterface {

	public static interface GooglePlayGamesSignInListener {
		public void onSignedIn(GooglePlayGamesInterface games);
	}

	public boolean isSignedIn();

	public void signIn(GooglePlayGamesSignInListener listener);

	public void showLeaderboard(String leaderboardID);

	public void uploadScore(String leaderboardID, int score);

	public void showAchievements();

	public void unlockAchievement(String achievementID);

	public void incrementAchievement(String achievementID, int step, int totalSteps);

}
