/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. With no ad server to ask, a load succeeds while {@link #fill} is true and
 * fails otherwise; a shown ad expands and is dismissed at once. The listener hears of it on the
 * main thread.
 */
public class InterstitialAd implements Ad {
	/** Whether a load finds an ad. */
	public static boolean fill = true;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd (Context context) {
	}

	public void setListener (AdListener listener) {
		this.listener = listener;
	}

	public boolean loadAd () {
		final boolean found = fill;
		handler.post(new Runnable() {
			@Override
			public void run () {
				loaded = found;
				if (found) listener.onAdLoaded(InterstitialAd.this, new AdProperties());
				else listener.onAdFailedToLoad(InterstitialAd.this, new AdError());
			}
		});
		// Always true here; the SDK gives false when it cannot start a load.
		return true;
	}

	/** @return false without a loaded ad. */
	public boolean showAd () {
		if (!loaded) return false;
		loaded = false;
		listener.onAdExpanded(this);
		handler.post(new Runnable() {
			@Override
			public void run () {
				listener.onAdDismissed(InterstitialAd.this);
			}
		});
		return true;
	}
}
