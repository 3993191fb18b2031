package com.pelmenex.swypify;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group a run plays in; while paused, nothing in it acts.
 */
public class GameContainer extends Group {
	public boolean paused;

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	@Override
	public void act(float delta) {
		// Skipping act stops every child's actions, a running camera shake among them.
		if (!paused) {
			super.act(delta);
		}
	}
}
