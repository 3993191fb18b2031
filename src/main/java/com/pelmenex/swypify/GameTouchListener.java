/*
 * Extends the touch listener so every touch vibrates for 10 ms and plays the given sound when one
 * was supplied; a null sound means vibration only.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.audio.Sound;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.libgdx.TouchListener;

public abstract class GameTouchListener extends TouchListener {
	
	
	private Sound touchSound;
	

	public GameTouchListener(Sound touchSound) {
		super();
		this.touchSound = touchSound;
	}

	@Override
	public void touchDecorations() {
		XAudio.vibrate(10);
		if(touchSound!=null){
			XAudio.playSound(touchSound);
		}
	}
}
