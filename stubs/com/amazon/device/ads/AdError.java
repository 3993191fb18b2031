/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

/** Why an ad failed to load. */
public final class AdError {
	AdError () {
	}
}
