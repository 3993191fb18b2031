package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * Poolable {@link Actor} used to display particle effects. It is returned to
 * its {@link Pool}, if one is given, when removed.
 */
public class ParticleEffectActor extends Actor implements Pool.Poolable {
	private final ParticleEffect effect;
	private final Pool<ParticleEffectActor> pool;

	/**
	 * Create empty actor.
	 */
	public ParticleEffectActor() {
		this(null, null);
	}

	/**
	 * Create actor with immediate particle data.
	 * 
	 * @param effect
	 *            {@link ParticleEffect}.
	 */
	public ParticleEffectActor(ParticleEffect effect) {
		this(effect, null);
	}

	/**
	 * Create actor with immediate particle data and store in given pool.
	 * 
	 * @param effect
	 *            {@link ParticleEffect} or null.
	 * @param pool
	 *            {@link Pool} or null.
	 */
	public ParticleEffectActor(ParticleEffect effect,
			Pool<ParticleEffectActor> pool) {
		this.effect = effect;
		this.pool = pool;
	}

	/**
	 * A non-null effect is required; the no-argument constructor leaves it null, so act, draw and
	 * reset would fail.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.setPosition(getX(), getY());
		effect.draw(batch);
	}

	/**
	 * Restarts the effect and keeps its scale, so a pooled actor shows it at the same size again.
	 */
	@Override
	public void reset() {
		effect.reset(false);
	}

	/**
	 * The actor goes back to the pool only if it was really removed from a parent, so a second
	 * remove does not free it twice.
	 */
	@Override
	public boolean remove() {
		boolean retVal = super.remove();
		if (retVal && pool != null)
			pool.free(this);
		return retVal;
	}

	/**
	 * @return {@link ParticleEffect}.
	 */
	public ParticleEffect getParticleEffect() {
		return effect;
	}
}
