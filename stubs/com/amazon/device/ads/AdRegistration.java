/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

/** The app's registration with the ad network. */
public final class AdRegistration {
	static String appKey;

	public static void setAppKey (String key) {
		appKey = key;
	}

	private AdRegistration () {
	}
}
