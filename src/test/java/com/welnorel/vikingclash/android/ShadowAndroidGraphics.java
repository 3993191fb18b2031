package com.welnorel.vikingclash.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: the launcher's view is made as if OpenGL ES 2.0 were there, and, as no
 * GL surface is ever made, pausing and destroying do not wait for a render thread that never runs.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	/**
	 * Reports OpenGL ES 2.0 support without an EGL context to query, so the launcher can build its
	 * view.
	 */
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() {
	}

	@Implementation
	protected void destroy() {
	}
}
