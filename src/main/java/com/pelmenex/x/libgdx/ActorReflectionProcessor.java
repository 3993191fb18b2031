/*
 * Applies a list of ActorReflection strategies that copy state from one fixed source actor onto
 * any target. reflect runs them in insertion order, so later ones overwrite properties set by
 * earlier ones; duplicates run twice.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Represents an actor processor of reflections that should be applied to some other actor.
 */
public class ActorReflectionProcessor {
	private final Array<ActorReflection> reflections = new Array<ActorReflection>(0);
	private final Actor source;
	
	public ActorReflectionProcessor(Actor source) {
		this.source = source;
	}
	
	public ActorReflectionProcessor addReflection(ActorReflection reflection) {
		reflections.add(reflection);
		return this;
	}
	
	public void removeReflection(ActorReflection reflection) {
		reflections.removeValue(reflection, false);
	}
	
	public void reflect(Actor toReflect) {
		for (ActorReflection reflection : reflections) {
			reflection.reflect(source, toReflect);
		}
	}
}
