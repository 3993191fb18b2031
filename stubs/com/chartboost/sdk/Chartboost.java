/* Stand-in for the Chartboost SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.chartboost.sdk;

import android.app.Activity;

/**
 * The app's one Chartboost session. Its interstitials are always there to show; one that is
 * showing is closed by the back key.
 */
public final class Chartboost {
	private static Chartboost instance;

	private Activity activity;
	private boolean started, showing;

	private Chartboost () {
	}

	public static Chartboost sharedChartboost () {
		if (instance == null) instance = new Chartboost();
		return instance;
	}

	/** @param delegate may be null. */
	public void onCreate (Activity activity, String appId, String appSignature, Object delegate) {
		this.activity = activity;
	}

	public void onStart (Activity activity) {
		started = true;
	}

	public void onStop (Activity activity) {
		started = false;
	}

	public void onDestroy (Activity activity) {
		if (this.activity == activity) this.activity = null;
		showing = false;
	}

	public void showInterstitial () {
		// Draws nothing, unlike the SDK, which fetches and shows an ad.
		showing = activity != null;
	}

	/** @return true if it closed a showing interstitial. */
	public boolean onBackPressed () {
		boolean closed = showing;
		showing = false;
		return closed;
	}
}
