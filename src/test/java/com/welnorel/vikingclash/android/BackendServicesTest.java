/*
 * Checks the Android launcher's backend services under Robolectric: banner and interstitial ads
 * across several networks, analytics sessions, Play Games sign-in and achievements, the confirm
 * popup and toasts. Each test starts from a freshly set-up AndroidLauncher. Work posted to the
 * main looper runs only when idle() drains it, so tests call idle() after each action whose result
 * is checked. Callbacks record into calls. Internal state of the ad, analytics and games classes
 * is read through reflection.
 */
package com.welnorel.vikingclash.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.games.Games;
import com.pelmenex.x.interfaces.AdmobInterface;
import com.pelmenex.x.interfaces.ConfirmDialog;
import com.pelmenex.x.interfaces.GoogleAnalyticsInterface;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.interfaces.ToastInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * ShadowAndroidGraphics is installed as a shadow. The gdx Android backend package is instrumented
 * so that Robolectric can apply shadows to those classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class BackendServicesTest {
	private AndroidLauncher launcher;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume. The idle() call then drains
		// whatever those steps posted.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		idle();
	}

	/**
	 * The fill flags are static, so they are set back to true after each test. Otherwise a test
	 * that turns filling off would affect the ones after it.
	 */
	@After
	public void restoreFill() {
		com.google.android.gms.ads.InterstitialAd.fill = true;
		com.amazon.device.ads.InterstitialAd.fill = true;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Runnable note(final String call) {
		return new Runnable() {
			@Override
			public void run() {
				calls.add(call);
			}
		};
	}

	/** Runs work on a thread of its own, as the game's calls come from the game thread. */
	private static Thread onGameThread(Runnable work) {
		Thread thread = new Thread(work);
		thread.start();
		return thread;
	}

	/**
	 * Reads a private field by name and casts it to whatever type the caller expects.
	 */
	private static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	@Test
	public void theBannerLoadsThenShowsAndReportsItsHeight() {
		final AdmobInterface ads = launcher.backend.getAdmob();
		ads.loadAd(new Runnable() {
			@Override
			public void run() {
				calls.add("loaded");
				ads.show(note("shown"));
			}
		});
		// Nothing has run yet, so the load and its callback wait on the main looper.
		assertTrue(calls.isEmpty());
		idle();
		assertEquals("[loaded, shown]", calls.toString());
		// The banner is expected to be 50 density-independent pixels tall, converted to pixels and
		// rounded.
		int height = Math.round(50 * launcher.getResources().getDisplayMetrics().density);
		assertEquals(height, ads.getBannerHeight());
		assertTrue(ads.getBannerWidth() > 0);
	}

	@Test
	public void aRequestedInterstitialShowsAndTellsWhenItIsClosed() throws InterruptedException {
		final AdmobInterface ads = launcher.backend.getAdmob();
		ads.requestInterstitial();
		idle();
		ads.showInterstitial(note("closed"));
		idle();
		assertEquals("[closed]", calls.toString());

		// Asked for from the game thread before the request has even run on the UI thread, it shows
		// once it has loaded.
		onGameThread(() -> {
			ads.requestInterstitial();
			ads.showBackAd(note("back"));
		}).join();
		idle();
		assertEquals("[closed, back]", calls.toString());
	}

	@Test
	public void theBackAdLetsTheGameExitWhicheverNetworkShowsIt() {
		AdmobInterface ads = launcher.backend.getAdmob();
		// With AdMob unable to fill, the menu ad falls through to Amazon.
		com.google.android.gms.ads.InterstitialAd.fill = false;
		ads.requestInterstitial();
		ads.showMenuAd();
		idle();
		// Amazon's menu ad showed and, once closed, asked for the next one, which the back ad shows.
		ads.showBackAd(note("exit after Amazon"));
		idle();
		assertEquals("[exit after Amazon]", calls.toString());

		// With Amazon also unable to fill, the back ad goes through Chartboost. Its exit callback
		// does not run on idle, only on the back press that follows, and that press does not
		// finish the activity.
		com.amazon.device.ads.InterstitialAd.fill = false;
		ads.requestInterstitial();
		ads.showBackAd(note("exit after Chartboost"));
		idle();
		assertEquals(1, calls.size());
		launcher.onBackPressed();
		assertEquals("[exit after Amazon, exit after Chartboost]", calls.toString());
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void analyticsSendsEventsAndTimingsOnlyInsideASession() {
		GoogleAnalyticsInterface analytics = launcher.backend.getGoogleAnalytics();
		List<Map<String, String>> hits = field(EasyTracker.getInstance(launcher), "hits");
		// Cleared so that only hits sent by this test are counted.
		hits.clear();
		try {
			// Logging before start throws IllegalStateException. So do ending an unstarted timing
			// and ending a session twice.
			analytics.logEvent("Menu Screen");
			fail();
		} catch (IllegalStateException expected) {
		}

		analytics.start();
		analytics.logEvent("Menu Screen");
		analytics.beginTimeLog("Run");
		analytics.endTimeLog("Run");
		try {
			analytics.endTimeLog("Run");
			fail();
		} catch (IllegalStateException expected) {
		}
		analytics.end();
		try {
			analytics.end();
			fail();
		} catch (IllegalStateException expected) {
		}

		// Two hits are sent: the event and the one timing. beginTimeLog on its own sends nothing.
		assertEquals(2, hits.size());
		assertEquals("Menu Screen", hits.get(0).get("eventAction"));
		assertEquals("Run", hits.get(1).get("timingCategory"));
	}

	@Test
	public void playGamesSignsInThenOpensItsScreensAndTakesScores() throws InterruptedException {
		final GooglePlayGamesInterface games = launcher.backend.getGooglePlayGames();
		assertFalse(games.isSignedIn());
		games.signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener() {
			@Override
			public void onSignedIn(GooglePlayGamesInterface signedIn) {
				calls.add("signed in");
				signedIn.showLeaderboard("board");
				signedIn.showAchievements();
			}
		});
		// Sign-in starts an activity for result. Returning RESULT_OK to it completes sign-in and
		// calls the listener.
		Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
		shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, null);
		assertTrue(games.isSignedIn());
		assertEquals("[signed in]", calls.toString());
		// The achievements screen is taken first here, although showLeaderboard was called before
		// showAchievements.
		assertEquals("com.google.android.gms.games.ACHIEVEMENTS", shadowOf(launcher).getNextStartedActivity().getAction());
		assertEquals("com.google.android.gms.games.LEADERBOARDS", shadowOf(launcher).getNextStartedActivity().getAction());

		games.uploadScore("board", 1200);
		games.unlockAchievement("blue");
		games.incrementAchievement("blocks", 12, 200);
		// Increments for one achievement add up: 12 + 3 = 15.
		games.incrementAchievement("blocks", 3, 200);
		assertEquals(Long.valueOf(1200), ((Map<?, ?>) field(Games.Leaderboards, "bestScores")).get("board"));
		assertTrue(((Set<?>) field(Games.Achievements, "unlocked")).contains("blue"));
		assertEquals(15, ((Map<?, ?>) field(Games.Achievements, "steps")).get("blocks"));

		// Unlocks and increments that the game thread sends while the UI thread sends the last ones all arrive.
		Thread game = onGameThread(() -> {
			for (int i = 0; i < 20000; i++) {
				games.unlockAchievement("run " + i);
				games.incrementAchievement("runs", 1, 20000);
			}
		});
		// Draining the looper while the game thread is still sending makes UI-thread handling
		// interleave with those calls. The final idle() runs whatever was queued last.
		while (game.isAlive()) {
			idle();
		}
		idle();
		assertEquals(20001, ((Set<?>) field(Games.Achievements, "unlocked")).size());
		assertEquals(20000, ((Map<?, ?>) field(Games.Achievements, "steps")).get("runs"));
	}

	@Test
	public void theConfirmPopupShowsItsTextsAndItsButtonsAnswer() {
		final List<Integer> answers = new ArrayList<Integer>();
		ConfirmDialog data = new ConfirmDialog("Quit?", "Leave the game", "Yes", "No", "Later", 0);
		ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmResult(ConfirmDialog dialog, int result) {
				answers.add(result);
			}
		};
		// Each pass opens a new dialog and clicks one button. Positive, negative and neutral are
		// expected to report 1, -1 and 0.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
			launcher.backend.getPopup().confirm(data, listener);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Quit?", shadowOf(dialog).getTitle().toString());
			assertEquals("Leave the game", shadowOf(dialog).getMessage().toString());
			dialog.getButton(button).performClick();
			idle();
		}
		assertEquals("[1, -1, 0]", answers.toString());
	}

	@Test
	public void aToastShowsItsTextForItsDuration() {
		// Long maps to LENGTH_LONG. show without a duration gives LENGTH_SHORT.
		launcher.backend.getToast().show("Saved", ToastInterface.ToastDuration.Long);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		launcher.backend.getToast().show("Again");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
}
