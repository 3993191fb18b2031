/*
 * Returns the window's smaller side, read from Gdx.graphics on each call.
 */
package com.pelmenex.x.utils;

import com.badlogic.gdx.Gdx;

/**
 * Measures the application's window.
 */
public final class AppContainerUtils {

	public int getSmallerDimension() {
		return Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
}
