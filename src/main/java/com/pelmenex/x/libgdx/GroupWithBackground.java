/*
 * Group that paints an optional TextureRegion behind its children, sized to the region whenever
 * one is set; setting null keeps the current size.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group but drawable with background.
 */
public class GroupWithBackground extends Group {
	private TextureRegion background;
	
	public GroupWithBackground(TextureRegion background) {
		this.background = background;
		if (background != null) {
			this.setSize(background.getRegionWidth(), background.getRegionHeight());
		}
	}
	
	public GroupWithBackground() {
		this(null);
	}
	
	public void setBackground(TextureRegion background) {
		this.background = background;
		if (background != null) {
			this.setSize(background.getRegionWidth(), background.getRegionHeight());
		}
	}
	
	public TextureRegion getBackground() {
		return background;
	}
	
	@Override public void draw(Batch batch, float parentAlpha) {
			if (background != null) {
				float x = getX();
				float y = getY();
				float w = getWidth();
				float h = getHeight();
				float sx = getScaleX();
				float sy = getScaleY();
				float r = getRotation();
				
				// Origin, scale and rotation only matter when the transform is not identity, so
				// the cheaper axis-aligned draw is used otherwise.
				if (sx != 1 || sy != 1 || r != 0) {
					batch.draw(background, x, y, getOriginX(), getOriginY(), w, h, sx, sy, r);
				} else {
					batch.draw(background, x, y, w, h);
				}
			}
			
		// Children draw after the background so they appear on top of it.
		super.draw(batch, parentAlpha);
	}
}
