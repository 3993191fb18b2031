/*
 * Ready-made ActorReflection implementations for ActorReflectionProcessor: one copies an actor's
 * position, scale, rotation, origin and size, the other only its position. ActorTotalReflection is
 * an inner, non-static class, so creating it needs an enclosing ActorReflections instance.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Reflection types helper class.
 */
public final class ActorReflections {
	
	/**
	 * Full actor's total transformation reflection.
	 */
	public final class ActorTotalReflection implements ActorReflection {
		@Override public void reflect(Actor source, Actor toReflect) {
			toReflect.setPosition(source.getX(), source.getY());
			toReflect.setScale(source.getScaleX(), source.getScaleY());
			toReflect.setRotation(source.getRotation());
			toReflect.setOrigin(source.getOriginX(), source.getOriginY());
			toReflect.setSize(source.getWidth(), source.getHeight());
		}
	}
	
	/**
	 * Actor's position reflection.
	 */
	public static final class ActorPositionReflection implements ActorReflection {
		@Override public void reflect(Actor source, Actor toReflect) {
			toReflect.setPosition(source.getX(), source.getY());
		}
	}
}
