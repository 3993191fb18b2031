/*
 * Checks AndroidLauncher's activity under Robolectric. The tests cover its layout, the push
 * receivers it registers and drops across resume and pause, how lifecycle calls reach the ad view,
 * Chartboost, the analytics tracker and the Play Games helper, and how push extras are removed
 * from the intents it handles. Internal state of those services is read through reflection.
 */
package com.welnorel.vikingclash.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import com.chartboost.sdk.Chartboost;
import com.google.analytics.tracking.android.EasyTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LauncherTest {

	/**
	 * Counts the registered receivers whose first filter action is one of the two push actions.
	 */
	private static int pushReceivers(AndroidLauncher launcher) {
		int count = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(launcher.getApplication()).getRegisteredReceivers()) {
			String action = wrapper.getIntentFilter().getAction(0);
			if (action.equals("com.welnorel.vikingclash.action.PUSH_MESSAGE_RECEIVE")
				|| action.equals("com.welnorel.vikingclash.com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION")) {
				count++;
			}
		}
		return count;
	}

	private static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	@Test
	public void theActivityLaysOutTheGameAndStartsPush() {
		Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("PUSH_RECEIVE_EVENT", "message");
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, launch).setup().get();

		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof SurfaceView);
		assertTrue(pushReceivers(launcher) >= 2);
		// The launch intent's push extra has already been removed by the time setup finishes.
		assertFalse(launcher.getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
		Intent registration = null;
		// Keeps the last broadcast that carries a registration extra.
		for (Intent broadcast : shadowOf(launcher.getApplication()).getBroadcastIntents()) {
			registration = broadcast.hasExtra("REGISTER_EVENT") ? broadcast : registration;
		}
		assertNotNull(registration);
		// Puts the push extra back and resends the registration broadcast. After the looper
		// drains, the extra is gone again.
		launcher.getIntent().putExtra("PUSH_RECEIVE_EVENT", "later");
		launcher.sendBroadcast(registration);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(launcher.getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
	}

	@Test
	public void theLifecycleReachesTheBackend() {
		// Read before the activity is built, so the later checks compare against this starting
		// count.
		int activities = field(EasyTracker.getInstance(null), "activities");
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		AndroidLauncher launcher = controller.get();
		Object adView = field(launcher.backend.getAdmob(), "adView");
		Chartboost chartboost = Chartboost.sharedChartboost();
		assertTrue((Boolean) field(chartboost, "started"));
		assertEquals(activities + 1, (int) (Integer) field(EasyTracker.getInstance(launcher), "activities"));
		// After start, the Play Games helper's started field holds this launcher. After stop it is
		// null.
		assertEquals(launcher, field(field(launcher.backend.getGooglePlayGames(), "gameHelper"), "started"));

		// Pausing pauses the ad view and unregisters every push receiver. Resuming restores both.
		controller.pause();
		assertTrue((Boolean) field(adView, "paused"));
		assertEquals(0, pushReceivers(launcher));
		controller.resume();
		assertFalse((Boolean) field(adView, "paused"));
		assertTrue(pushReceivers(launcher) >= 2);

		// While a Chartboost interstitial is showing, the first back press does not finish the
		// activity. The second one does.
		chartboost.showInterstitial();
		launcher.onBackPressed();
		assertFalse(launcher.isFinishing());
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());

		// Stopping ends Chartboost's session, brings the tracker's activity count back to the
		// starting value and clears the helper's started field.
		controller.pause().stop();
		assertFalse((Boolean) field(chartboost, "started"));
		assertEquals(activities, (int) (Integer) field(EasyTracker.getInstance(launcher), "activities"));
		assertEquals(null, field(field(launcher.backend.getGooglePlayGames(), "gameHelper"), "started"));
		controller.destroy();
		assertTrue((Boolean) field(adView, "destroyed"));
	}

	@Test
	public void aNewPushIntentIsHandledAndItsExtraRemoved() {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		Intent push = new Intent().putExtra("PUSH_RECEIVE_EVENT", "message");
		// The extra is removed from the delivered intent itself, and the activity ends up holding
		// an intent with no extras at all.
		controller.newIntent(push);
		assertFalse(push.hasExtra("PUSH_RECEIVE_EVENT"));
		assertTrue(controller.get().getIntent().getExtras() == null);
	}
}
