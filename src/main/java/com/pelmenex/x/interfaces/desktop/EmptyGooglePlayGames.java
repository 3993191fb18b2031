/*
 * Reports the player as always signed in and logs leaderboard and score calls; the achievement
 * calls do nothing.
 */
package com.pelmenex.x.interfaces.desktop;

import com.pelmenex.x.debug.Log;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;

public final class EmptyGooglePlayGames implements GooglePlayGamesInterface {
    @Override
    public void showLeaderboard (String leaderboardId) {
        Log.trace(this, "Showing leaderboard", leaderboardId);
    }

    @Override
    public void signIn (GooglePlayGamesSignInListener listener) {
        // The listener is called synchronously before signIn returns; a null listener throws
        // NullPointerException here.
        listener.onSignedIn(this);
    }

    @Override
    public boolean isSignedIn () {
        return true;
    }

    @Override
    public void uploadScore (String leaderboardId, int score) {
        Log.trace(this, "Uploading score", leaderboardId, score);
    }

    @Override
    public void unlockAchievement (String achievementId) {}

    @Override
    public void incrementAchievement (String achievementId, int incrementBy, int oldValue) {}

    @Override
    public void showAchievements () {}
}
