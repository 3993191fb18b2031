package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Extension of {@link InputListener} that reacts on touch down.
 */
public abstract class TouchListener extends InputListener {
	/**
	 * Fires on press rather than on release, and returning true claims the touch so that later
	 * events reach this listener.
	 */
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		touchDecorations();
		touched();
		return true;
	}

	/**
	 * Called when the actor is touched.
	 */
	public abstract void touched();

	/**
	 * Override this method if you want to add click decorations like as effects
	 * or sounds.
	 */
	public void touchDecorations() {
	}
}
