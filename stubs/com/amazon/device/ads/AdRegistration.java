/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

/** The app's registration with the ad network, which the stand-in has no server for. */
public final class AdRegistration {
	/**
	 * Ignores the key in this stub, unlike the SDK, which registers it.
	 */
	public static void setAppKey (String key) {
	}

	private AdRegistration () {
	}
}
