/* Stand-in for the Amazon Mobile Ads SDK, which cannot be had: written from this project's callers, with only the members they use. */
package com.amazon.device.ads;

/** An ad that listeners hear about. */
public interface Ad {
}
