package com.pelmenex.x.libgdx;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Wraps {@link Pool} functionality by adding auto cache functionality.
 */
public abstract class CachedPool<T> extends Pool<T> {
	public CachedPool() {
		this(0);
	}
	
	public CachedPool(int initialCapacity) {
		super(initialCapacity);
	}
	
	/**
	 * Caches a specified amount inside a given container.
	 */
	public void cache(int amount, Array<T> container) {
		// obtain the objects first, then free them all so they stay in the pool. Items the
		// container already holds are kept.
		int start = container.size;
		for (int i = 0; i < amount; i++) {
			// All the objects are obtained before any is freed. Freeing during the loop would let
			// obtain hand back the same object, and the pool would not grow.
			container.add(obtain());
		}
		for (int i = 0; i < amount; i++) {
			free(container.get(start + i));
		}
		container.truncate(start);
	}
	
	/**
	 * Caches a specified amount.
	 */
	public void cache(int amount) {
		// The container is sized to amount so it does not grow while filling.
		cache(amount, new Array<T>(amount));
	}
}
