package com.pelmenex.swypify;

import com.pelmenex.x.graphics.ScaleResolver;

/**
 * Game-wide settings.
 */
public final class Config {
	/**
	 * The resolution that sizes in pixels, such as the font and the fling speed, are given for.
	 */
	public static final ScaleResolver.ResolutionType refResolution = ScaleResolver.ResolutionType.MDPI;

	/**
	 * Holds constants only and is never made.
	 */
	private Config() {
	}
}
