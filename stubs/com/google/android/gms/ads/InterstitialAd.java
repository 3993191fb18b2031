/* Stand-in for Google Mobile Ads, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. With no ad server to ask, a load succeeds while {@link #fill} is true and
 * fails with no fill otherwise; a shown ad opens and is closed at once. The listener hears of it
 * on the main thread.
 */
public class InterstitialAd {
	/** Whether a load finds an ad. */
	public static boolean fill = true;
	static final int ERROR_CODE_NO_FILL = 3;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd (Context context) {
	}

	/**
	 * This ignores the ad unit ID; Google's loadAd throws when none is set.
	 */
	public void setAdUnitId (String adUnitId) {
	}

	public void setAdListener (AdListener listener) {
		this.listener = listener;
	}

	public void loadAd (AdRequest request) {
		final boolean found = fill;
		handler.post(new Runnable() {
			@Override
			public void run () {
				loaded = found;
				if (found) listener.onAdLoaded();
				else listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
			}
		});
	}

	public boolean isLoaded () {
		return loaded;
	}

	/** Shows the loaded ad, once; without one it does nothing. */
	public void show () {
		if (!loaded) return;
		loaded = false;
		listener.onAdOpened();
		handler.post(new Runnable() {
			@Override
			public void run () {
				listener.onAdClosed();
			}
		});
	}
}
