package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * Parallax container that can be created for a infinite horizontal background effect.
 */
public class HorizontalParallaxContainer extends Group {
	/** Checks the children's position every this time. */
	private float checkInterval;
	/** Current state in time. */
	private float stateTime = 0;
	
	/**
	 * Constructs a Parallax container with a state interval (seconds)
	 */
	public HorizontalParallaxContainer(float checkInterval) {
		// 0 checks every frame, and negative values act the same.
		this.checkInterval = checkInterval;
	}
	
	public HorizontalParallaxContainer() {
		this(0);
	}
	
	/**
	 * Changes the state interval (seconds).
	 */
	public void setCheckInterval(float checkInterval) {
		this.checkInterval = checkInterval;
	}
	
	/**
	 * Returns the current check interval.
	 */
	public float getCheckInterval() {
		return checkInterval;
	}
	
	@Override public void act(float delta) {
		super.act(delta);
		
		stateTime += delta;
		// The timer resets to 0 rather than subtracting, so leftover time is dropped.
		if (stateTime >= checkInterval) {
			// loop through all actors positions.
			Array<Actor> actors = getChildren();
			float w = getWidth();
			for (Actor actor : actors) {
				float aw = actor.getWidth();
				float ax = actor.getX();
				
				// wrap actors that left the container to the other side
				if (ax < -aw) {
					actor.setX(w);
				} else if (ax > w) {
					actor.setX(-aw);
				}
			}
			stateTime = 0;
		}
	}
}
