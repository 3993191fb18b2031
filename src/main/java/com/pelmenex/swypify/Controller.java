package com.pelmenex.swypify;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The actor above the run that belongs to the player's character. It has no size, so touches
 * pass through it to the blocks, which the player steers the run with.
 */
public class Controller extends Actor {
	private final Character character;

	/**
	 * Only keeps its character; nothing here draws or takes input.
	 */
	public Controller(Character character) {
		this.character = character;
	}
}
