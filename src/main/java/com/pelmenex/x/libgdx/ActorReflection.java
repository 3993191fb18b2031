package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Represents a method helper for {@link ActorReflectionProcessor}.
 */
public interface ActorReflection {
	/**
	 * source is read from and toReflect is written to.
	 */
	void reflect(Actor source, Actor toReflect);
}
