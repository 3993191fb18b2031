/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

/** What a loaded ad is like; the stand-in's ads say nothing about themselves. */
public final class AdProperties {
	AdProperties () {
	}
}
