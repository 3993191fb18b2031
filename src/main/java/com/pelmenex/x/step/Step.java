/*
 * Base for pooled steps. obtain takes an instance from the pool for its class and records that
 * pool. free returns it once and clears the pool, so a second free does nothing. reset, called by
 * the pool, runs restart.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public abstract class Step implements Pool.Poolable {
	@SuppressWarnings("unchecked")
	public static <T extends Step> T obtain(Class<T> cls) {
		Pool<T> pool = Pools.get(cls);
		T step = pool.obtain();
		step.setPool(pool);
		return step;
	}

	private Pool pool;

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	public Pool getPool() {
		return pool;
	}

	public abstract boolean perform(float deltaTime, Object object);

	public void restart() {
	}

	@Override
	public void reset() {
		restart();
	}

	public void free() {
		if(pool != null) {
			pool.free(this);
			pool = null;
		}
	}
}
