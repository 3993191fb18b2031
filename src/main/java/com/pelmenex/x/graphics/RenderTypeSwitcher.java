/*
 * Switches libGDX continuous rendering away from a default mode while starts are outstanding. The
 * constructor applies the default. Each start flips to the opposite mode and raises a counter, and
 * the end that brings the counter back to zero restores the default.
 */
package com.pelmenex.x.graphics;

import com.badlogic.gdx.Gdx;

public final class RenderTypeSwitcher {
	private int startCount = 0;
	private final RenderType defaultRenderType;
	private boolean continuousRendering;
	private boolean started = false;

	public enum RenderType {
		Continuous(true), OnDemand(false);
		public final boolean continuous;

		private RenderType(boolean continuous) {
			this.continuous = continuous;
		}
	}

	public RenderTypeSwitcher(RenderType defaultRenderType) {
		this.defaultRenderType = defaultRenderType;
		continuousRendering = defaultRenderType.continuous;
		Gdx.graphics.setContinuousRendering(continuousRendering);
	}

	public void start() {
		startCount++;
		started = true;
		Gdx.graphics.setContinuousRendering(!continuousRendering);
	}

	public void end() {
		startCount--;
		// Only the end that balances the last outstanding start restores the default mode.
		if (startCount == 0) {
			Gdx.graphics.setContinuousRendering(continuousRendering);
			started = false;
		}
	}

	public RenderType getDefaultRenderType() {
		return defaultRenderType;
	}

	public void reset() {
		Gdx.graphics.setContinuousRendering(continuousRendering);
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
