/* Stand-in for Google Mobile Ads, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.ads;

/** A banner's size in density-independent pixels; a width of -1 spans the screen. */
public final class AdSize {
	/**
	 * Google's smart banner height adapts; here it is fixed at 50.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	final int width, height;

	private AdSize (int width, int height) {
		this.width = width;
		this.height = height;
	}
}
