package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * {@link ImageActor} of a {@link TextureRegion}. Setting a region sizes the actor to it, so a
 * pooled actor set up again starts from the region's size.
 */
public class TextureActor extends ImageActor {

	public TextureActor() {
	}

	public TextureActor(TextureRegion region) {
		super(region);
	}

	public void setRegion(TextureRegion region) {
		setDrawable(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * Sizes the actor to its region's size times scale.
	 */
	public void scaleSize(float scale) {
		// The drawable's minimum size is its region's size: a 64 by 32 region at scale 2 gives 128
		// by 64.
		setSize(getDrawable().getMinWidth() * scale, getDrawable().getMinHeight() * scale);
	}
}
