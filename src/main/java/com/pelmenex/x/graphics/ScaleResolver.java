/*
 * Picks, from a list of resolution presets, the one whose smaller side best matches the screen's
 * smaller side, and stores that preset with its scale. update makes the choice and falls back to
 * the four built-in presets when given null. The getters and resolvePath read the stored type, so
 * they reflect the latest update. ResolutionType's helpers relate a preset's smaller side to a
 * given size in both directions.
 */
package com.pelmenex.x.graphics;

import com.badlogic.gdx.Gdx;
import com.pelmenex.x.utils.XUtils;

/**
 * Picks the resolution type whose smaller dimension fits the given screen size best.
 */
public final class ScaleResolver {
	public static final class ResolutionType {
		public static final ResolutionType LDPI = new ResolutionType(320, 480, "ldpi");
		public static final ResolutionType MDPI = new ResolutionType(480, 800, "mdpi");
		public static final ResolutionType HDPI = new ResolutionType(800, 1280, "hdpi");
		public static final ResolutionType XHDPI = new ResolutionType(1600, 2560, "xhdpi");
		public final int width;
		public final int height;
		public final String name;

		private ResolutionType(int width, int height, String name) {
			this.width = width;
			this.height = height;
			this.name = name;
		}

		@Deprecated
		public int getWidth() {
			return width;
		}

		@Deprecated
		public int getHeight() {
			return height;
		}

		/**
		 * Measures against the size reported by XUtils.Instance.AppContainer rather than the size
		 * last passed to update.
		 */
		public float getScale() {
			return getScale(XUtils.Instance.AppContainer.getSmallerDimension());
		}

		/**
		 * Screen over preset: size 600 against MDPI's 480 gives 1.25.
		 */
		public float getScale(int size) {
			return ((float) size) / getSmallerDimension();
		}

		/**
		 * Preset over screen, the inverse of getScale: MDPI at size 600 gives 0.8.
		 */
		public float getScaleFromSize(int size) {
			return ((float) getSmallerDimension()) / size;
		}

		public int getSmallerDimension() {
			return height > width ? width : height;
		}

		public int getLargerDimension() {
			return height > width ? height : width;
		}

		@Deprecated
		public String getName() {
			return name;
		}
	}

	private ResolutionType type;
	private ResolutionType[] resolutionTypes;
	private float scale;

	public ScaleResolver() {
		this(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), null);
	}

	public ScaleResolver(int currentWidth, int currentHeight) {
		this(currentWidth, currentHeight, null);
	}

	public ScaleResolver(int currentWidth, int currentHeight, ResolutionType[] resolutionTypes) {
		update(currentWidth, currentHeight, resolutionTypes);
	}

	public void update() {
		update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), null);
	}

	public void update(int currentWidth, int currentHeight) {
		update(currentWidth, currentHeight, null);
	}

	public void update(int currentWidth, int currentHeight, ResolutionType[] resolutionTypes) {
		if (resolutionTypes == null) {
			this.resolutionTypes = new ResolutionType[] { ResolutionType.LDPI, ResolutionType.MDPI, ResolutionType.HDPI,
					ResolutionType.XHDPI };
		} else {
			this.resolutionTypes = resolutionTypes;
		}
		int size;
		int bestScaler = 0;
		// The smaller screen side is compared with each preset; when both sides are equal, the
		// width is used.
		if (currentWidth > currentHeight) {
			size = currentHeight;
		} else {
			size = currentWidth;
		}
		for (int i = 0, n = this.resolutionTypes.length; i < n; i++) {
			// Both are scored by the type/screen ratio: for size 600, MDPI scores |0.8-1| = 0.2.
			// Ties keep the earlier entry.
			float thisDif = Math.abs(this.resolutionTypes[i].getScaleFromSize(size) - 1);
			float minDif = Math.abs(this.resolutionTypes[bestScaler].getScaleFromSize(size) - 1);
			if (thisDif < minDif) {
				bestScaler = i;
			}
		}
		// The stored scale is screen over preset, the inverse of the scored ratio. For size 600,
		// HDPI scores 0.333 and loses to MDPI, so the stored scale is 600/480 = 1.25.
		scale = this.resolutionTypes[bestScaler].getScale(size);
		type = this.resolutionTypes[bestScaler];
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Preset over the app container's smaller side, the reverse direction of getScale().
	 */
	public float getScale(ResolutionType resolutionType) {
		return (float) resolutionType.getSmallerDimension() / XUtils.Instance.AppContainer.getSmallerDimension();
	}

	public ResolutionType getType() {
		return type;
	}

	public String getName() {
		return type.getName();
	}

	public int getWidth() {
		return type.getWidth();
	}

	public int getHeight() {
		return type.getHeight();
	}

	/**
	 * @param pre eg : "data/"
	 * @param post eg : ".jpg"
	 */
	public String resolvePath(String pre, String post) {
		// Inserts the chosen preset's name, so "data/" and ".jpg" with MDPI chosen give
		// "data/mdpi.jpg".
		return pre + type.name + post;
	}

}
