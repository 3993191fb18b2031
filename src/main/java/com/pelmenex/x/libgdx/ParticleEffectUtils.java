package com.pelmenex.x.libgdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Loading and tinting of {@link ParticleEffect}s.
 */
public final class ParticleEffectUtils {

	/**
	 * Loads an effect whose images are regions of the atlas, scaled by scale.
	 */
	public static ParticleEffect load(TextureAtlas atlas, FileHandle effectFile, float scale) {
		ParticleEffect effect = new ParticleEffect();
		// Image names in the effect file are looked up as regions of the atlas.
		effect.load(effectFile, atlas);
		effect.scaleEffect(scale);
		return effect;
	}

	/**
	 * Tints every emitter of the effect with one colour for its whole life.
	 */
	public static void setColor(ParticleEffect effect, Color color) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// A single colour with a single timeline point at 0 holds the tint for each particle's
			// whole life.
			emitter.getTint().setColors(new float[] { color.r, color.g, color.b });
			emitter.getTint().setTimeline(new float[] { 0 });
		}
	}

	private ParticleEffectUtils() {
	}
}
