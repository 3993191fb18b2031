/*
 * Particle effect actor that starts its effect when constructed with one and removes itself once
 * the effect reports completion; the inherited remove then returns it to its pool when one was
 * given.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Pool;

/**
 * Extension of {@link ParticleEffectActor}. Actor is removed after particle
 * effect is complete.
 */
public class TemporalParticleEffectActor extends ParticleEffectActor {
	public TemporalParticleEffectActor() {
		super();
	}

	public TemporalParticleEffectActor(ParticleEffect effect) {
		super(effect);
		if (effect != null)
			effect.start();
	}

	public TemporalParticleEffectActor(ParticleEffect effect,
			Pool<ParticleEffectActor> pool) {
		super(effect, pool);
		effect.start();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Checked after drawing, so the final frame is still shown; removal only happens while the
		// actor is being drawn.
		if (getParticleEffect().isComplete())
			remove();
	}

}
