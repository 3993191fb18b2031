/* Stand-in for Google Play Games, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The games service, kept in this process: submitted scores, unlocked achievements and increments
 * are recorded here, and its screens are activities started for their intents.
 */
public final class Games {
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final class LeaderboardsApi {
		private final Map<String, Long> bestScores = new HashMap<String, Long>();

		public Intent getAllLeaderboardsIntent (GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.LEADERBOARDS");
		}

		public void submitScore (GoogleApiClient client, String leaderboardId, long score) {
			// This always keeps the highest; Play Games keeps the lowest on leaderboards ranked
			// smaller-first.
			bestScores.merge(leaderboardId, score, Math::max);
		}
	}

	public static final class AchievementsApi {
		private final Set<String> unlocked = new LinkedHashSet<String>();
		private final Map<String, Integer> steps = new HashMap<String, Integer>();

		public Intent getAchievementsIntent (GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.ACHIEVEMENTS");
		}

		public void unlock (GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public void increment (GoogleApiClient client, String id, int numSteps) {
			steps.merge(id, numSteps, Integer::sum);
		}
	}

	private Games () {
	}
}
