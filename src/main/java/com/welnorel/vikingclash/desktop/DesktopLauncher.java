package com.welnorel.vikingclash.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelmenex.swypify.Swypify;
import com.pelmenex.x.interfaces.desktop.EmptyBackend;

/**
 * The desktop start: the game with the desktop backend, whose services do nothing.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// A 480 by 800 portrait window, the same false flag the tests pass to Swypify.
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Swypify(new EmptyBackend(), false), config);
	}
}
