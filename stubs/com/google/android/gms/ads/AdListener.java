/* Stand-in for Google Mobile Ads, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.ads;

/** Hears what happens to an ad; every method does nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded () {
	}

	public void onAdFailedToLoad (int errorCode) {
	}

	public void onAdOpened () {
	}

	public void onAdClosed () {
	}

	public void onAdLeftApplication () {
	}
}
