/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

/** Hears what happens to an ad. */
public interface AdListener {
	void onAdLoaded (Ad ad, AdProperties adProperties);

	void onAdFailedToLoad (Ad ad, AdError error);

	void onAdExpanded (Ad ad);

	void onAdCollapsed (Ad ad);

	void onAdDismissed (Ad ad);
}
