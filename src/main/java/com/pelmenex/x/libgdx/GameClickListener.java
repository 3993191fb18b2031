package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that calls {@link #touched} on an accepted touch down and {@link #untouched} on every touch up.
 */
public abstract class GameClickListener extends ClickListener {
	@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// touched fires only when the click listener accepts the touch down.
		boolean result = super.touchDown(event, x, y, pointer, button);
		if (result) {
			touched(event, x, y);
		}
		return result;
	}
	@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// untouched fires on every touch up, even when the touch ended outside the actor.
		super.touchUp(event, x, y, pointer, button);
		untouched(event, x, y);
	}	
	
	public abstract void touched(InputEvent event, float x, float y);
	public abstract void untouched(InputEvent event, float x, float y);
}
