/* Stand-in for Google Mobile Ads, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.ads;

/** What an ad is asked for with; the stand-in asks for nothing in particular. */
public final class AdRequest {
	private AdRequest () {
	}

	public static final class Builder {
		public AdRequest build () {
			return new AdRequest();
		}
	}
}
