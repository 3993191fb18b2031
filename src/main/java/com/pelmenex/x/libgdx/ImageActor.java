/*
 * Scene2d actor that draws a Drawable inside its bounds: the scaling mode fits the drawable's
 * minimum size into the actor's width and height, and the align bits place the result within them.
 * Constructors size the actor to the drawable's minimum size, while setDrawable leaves the size
 * alone. draw repeats the fit each frame from the current size, so size, scaling, align and
 * drawable can change between frames.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * {@link Drawable} {@link Actor}.
 */
public class ImageActor extends Actor {
	/**
	 * Scaling used by draw and the resize methods; with null, draw stretches the drawable to the
	 * full actor size and the resize methods change nothing.
	 */
	private Scaling scaling = Scaling.stretch;
	/**
	 * Align bit flags; left wins over right and top over bottom when both are set, and with
	 * neither set on an axis the drawable is centred on it.
	 */
	private int align = Align.center;
	private Drawable drawable;

	/**
	 * Create actor.
	 * 
	 * @param drawable
	 *            {@link Drawable}. Use <code>null</code> to create empty object.
	 * @param scaling
	 *            {@link Scaling}.
	 * @param align
	 *            {@link Align}.
	 */
	public ImageActor(Drawable drawable, Scaling scaling, int align) {
		this.scaling = scaling;
		this.align = align;
		this.drawable = drawable;

		// A null drawable leaves the actor at its default size and makes draw skip it.
		if (drawable != null) {
			setWidth(drawable.getMinWidth());
			setHeight(drawable.getMinHeight());
		}
	}

	public ImageActor() {
		this(null, Scaling.stretch, Align.center);
	}

	/**
	 * Create actor.
	 * 
	 * @param texture
	 *            {@link Texture}.
	 */
	public ImageActor(Texture texture) {
		this(new TextureRegionDrawable(new TextureRegion(texture)),
				Scaling.stretch, Align.center);
	}

	/**
	 * Create actor.
	 * 
	 * @param region
	 *            {@link TextureRegion}.
	 */
	public ImageActor(TextureRegion region) {
		this(new TextureRegionDrawable(region), Scaling.stretch, Align.center);
	}

	/**
	 * Create actor.
	 * 
	 * @param drawable
	 *            {@link Drawable}.
	 */
	public ImageActor(Drawable drawable) {
		this(drawable, Scaling.stretch, Align.center);
	}

	/**
	 * Fits the drawable into the given width and the current height, then adopts the result: with
	 * Scaling.fit, a 20x10 drawable, height 50 and width 40 give 40x20.
	 */
	public void resizeWidth(float width) {
		float sourceWidth = drawable.getMinWidth();
		float sourceHeight = drawable.getMinHeight();
		if (scaling != null) {
			Vector2 size = scaling.apply(sourceWidth, sourceHeight, width,
					getHeight());
			setSize(size.x, size.y);
		}
	}

	/**
	 * Mirror of resizeWidth: the new height and the current width bound the fit.
	 */
	public void resizeHeight(float height) {
		float sourceWidth = drawable.getMinWidth();
		float sourceHeight = drawable.getMinHeight();
		if (scaling != null) {
			Vector2 size = scaling.apply(sourceWidth, sourceHeight, getWidth(),
					height);
			setSize(size.x, size.y);
		}
	}

	public void setScaling(Scaling scaling) {
		this.scaling = scaling;
	}

	public Scaling getScaling() {
		return scaling;
	}

	/**
	 * Set {@link TextureRegionDrawable} from texture.
	 * 
	 * @param texture
	 *            {@link Texture}.
	 */
	public void setDrawable(Texture texture) {
		setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
	}

	/**
	 * Set {@link TextureRegionDrawable} for actor.
	 * 
	 * @param textureRegion
	 *            {@link TextureRegion}.
	 */
	public void setDrawable(TextureRegion textureRegion) {
		setDrawable(new TextureRegionDrawable(textureRegion));
	}

	/**
	 * Set actor drawable.
	 * 
	 * @param drawable
	 *            {@link Drawable}.
	 */
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/**
	 * @return actor drawable.
	 */
	public Drawable getDrawable() {
		return drawable;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public int getAlign() {
		return align;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (drawable != null) {
			Color color = getColor();
			// The actor colour tints the drawable, with its alpha multiplied by the parent's so
			// fading a group fades this actor too.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

			float scaleX = getScaleX();
			float scaleY = getScaleY();
			float rotation = getRotation();
			float x = getX();
			float y = getY();
			float width = getWidth();
			float height = getHeight();
			float drawWidth = width;
			float drawHeight = height;

			float sourceWidth = drawable.getMinWidth();
			float sourceHeight = drawable.getMinHeight();
			if (scaling != null) {
				// Example: a 100x50 actor with Scaling.fit and a 20x20 drawable gives a 50x50 draw
				// size; centred, drawX = 50 - 25 = 25 and drawY = 0.
				Vector2 size = scaling.apply(sourceWidth, sourceHeight, width,
						height);
				drawWidth = size.x;
				drawHeight = size.y;
			}

			float drawX;
			if ((align & Align.left) != 0)
				drawX = 0;
			else if ((align & Align.right) != 0)
				drawX = width - drawWidth;
			else
				drawX = width / 2 - drawWidth / 2;

			float drawY;
			if ((align & Align.top) != 0)
				drawY = height - drawHeight;
			else if ((align & Align.bottom) != 0)
				drawY = 0;
			else
				drawY = height / 2 - drawHeight / 2;

			// Exact class match: only a plain TextureRegionDrawable takes the path that honours
			// rotation; subclasses and other drawables multiply the size by the scale and ignore
			// rotation.
			if (drawable.getClass() == TextureRegionDrawable.class) {
				TextureRegion region = ((TextureRegionDrawable) drawable)
						.getRegion();
				if (scaleX == 1 && scaleY == 1 && rotation == 0)
					batch.draw(region, x + drawX, y + drawY, drawWidth,
							drawHeight);
				else {
					// The origin is relative to the drawn rectangle, so subtracting the alignment
					// offset keeps scale and rotation pivoting on the actor's own origin.
					batch.draw(region, x + drawX, y + drawY, getOriginX()
							- drawX, getOriginY() - drawY, drawWidth,
							drawHeight, scaleX, scaleY, rotation);
				}
			} else
				drawable.draw(batch, x + drawX, y + drawY, drawWidth * scaleX,
						drawHeight * scaleY);
		}
	}
}
