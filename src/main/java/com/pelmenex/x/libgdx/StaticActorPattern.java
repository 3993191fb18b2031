/*
 * Group that covers its area with a grid of pooled TextureActor tiles showing one region, laid out
 * from its local origin. Any size change through setWidth, setHeight or setSize, and any
 * setPattern, frees the current tiles to Pools and builds a new grid sized to the latest
 * dimensions. Because it extends StaticGroup, neither the group nor its tiles act.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

/**
 * Group that tiles a {@link TextureRegion} pattern over its size.
 */
public final class StaticActorPattern extends StaticGroup {
	/**
	 * Tiles the group currently owns, kept so they can be removed and returned to the pool before
	 * the next rebuild.
	 */
	private final Array<TextureActor> actors = new Array<TextureActor>(0);
	private TextureRegion pattern;

	public StaticActorPattern(TextureRegion pattern) {
		this.pattern = pattern;
	}

	public StaticActorPattern() {
		this(null);
	}

	public void setPattern(TextureRegion pattern) {
		this.pattern = pattern;
		// Re-applying the current size rebuilds the tiles with the new region.
		setSize(getWidth(), getHeight());
	}

	public TextureRegion getPattern() {
		return pattern;
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		if (pattern != null) {
			for (TextureActor actor : actors) {
				actor.remove();
				Pools.free(actor);
			}
			actors.clear();

			float patternWidth = pattern.getRegionWidth();
			float patternHeight = pattern.getRegionHeight();
			// Ceiling covers partial tiles: width 100 with a 32-pixel region gives ceil(3.125) = 4
			// columns, the last one overhanging the edge by 28 pixels.
			int countX = MathUtils.ceil(width / patternWidth);
			int countY = MathUtils.ceil(getHeight() / patternHeight);
			Color color = getColor();
			for (int y = 0; y < countY; y++)
				for (int x = 0; x < countX; x++) {
					TextureActor actor = Pools.obtain(TextureActor.class);
					actor.setRegion(pattern);
					actor.setPosition(x * patternWidth, y * patternHeight);
					actor.setColor(color);
					addActor(actor);
					actors.add(actor);
				}
		}
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		if (pattern != null) {
			for (TextureActor actor : actors) {
				actor.remove();
				Pools.free(actor);
			}
			actors.clear();

			float patternWidth = pattern.getRegionWidth();
			float patternHeight = pattern.getRegionHeight();
			// The width comes from getWidth, so this rebuild pairs the current width with the new
			// height.
			int countX = MathUtils.ceil(getWidth() / patternWidth);
			int countY = MathUtils.ceil(height / patternHeight);
			Color color = getColor();
			for (int y = 0; y < countY; y++)
				for (int x = 0; x < countX; x++) {
					TextureActor actor = Pools.obtain(TextureActor.class);
					actor.setRegion(pattern);
					actor.setPosition(x * patternWidth, y * patternHeight);
					actor.setColor(color);
					addActor(actor);
					actors.add(actor);
				}
		}
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		if (pattern != null) {
			for (TextureActor actor : actors) {
				actor.remove();
				Pools.free(actor);
			}
			actors.clear();

			float patternWidth = pattern.getRegionWidth();
			float patternHeight = pattern.getRegionHeight();
			int countX = MathUtils.ceil(width / patternWidth);
			int countY = MathUtils.ceil(height / patternHeight);
			Color color = getColor();
			for (int y = 0; y < countY; y++)
				for (int x = 0; x < countX; x++) {
					TextureActor actor = Pools.obtain(TextureActor.class);
					actor.setRegion(pattern);
					actor.setPosition(x * patternWidth, y * patternHeight);
					actor.setColor(color);
					addActor(actor);
					actors.add(actor);
				}
		}
	}
}
