/*
 * Polls a chosen set of key codes each frame and turns their changes into key-down and key-up
 * events. Every listener hears each key-down, but gets key-ups only after returning true from
 * onKeyDown. Those subscriptions last until no watched key is held, when the list is cleared.
 * pressedKeys holds the watched keys that were down at the last poll.
 */
package com.pelmenex.x.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public final class Keyboard implements InputHandler {

	public interface KeyboardListener {
		public boolean onKeyDown(int keycode);

		public void onKeyUp(int keycode);
	}

	private final Array<KeyboardListener> listeners = new Array<KeyboardListener>(0);
	private final Array<KeyboardListener> keyUpListeners = new Array<KeyboardListener>(0);
	private final IntArray pressedKeys = new IntArray(0);
	private final IntArray handleKeys = new IntArray(0);

	/**
	 * Returns this for chaining; a code already watched is ignored.
	 */
	public Keyboard addKey(int keycode) {
		if (!handleKeys.contains(keycode)) {
			handleKeys.add(keycode);
		}
		return this;
	}

	public Keyboard addKeys(int... keycodes) {
		for (int keycode : keycodes) {
			addKey(keycode);
		}
		return this;
	}

	public void addListener(KeyboardListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removing from both lists also cancels any pending key-up delivery.
	 */
	public void removeListener(KeyboardListener listener) {
		listeners.removeValue(listener, true);
		keyUpListeners.removeValue(listener, true);
	}

	public void handle() {
		int n = handleKeys.size;
		for (int i = 0; i < n; i++) {
			int keycode = handleKeys.get(i);
			if (Gdx.input.isKeyPressed(keycode)) {
				if (!pressedKeys.contains(keycode)) {
					pressedKeys.add(keycode);
					notifyKeyDown(keycode);
				}
			} else {
				if (pressedKeys.contains(keycode)) {
					pressedKeys.removeValue(keycode);
					notifyKeyUp(keycode);
				}
			}
		}
	}

	private void notifyKeyUp(int keycode) {
		for (KeyboardListener listener : keyUpListeners) {
			listener.onKeyUp(keycode);
		}
		if (pressedKeys.size == 0) {
			keyUpListeners.clear();
		}
	}

	private void notifyKeyDown(int keycode) {
		for (KeyboardListener listener : listeners) {
			// Example: a listener returns true for A, then A and B are held; releasing A sends
			// onKeyUp(A), and releasing B sends onKeyUp(B) and clears the list.
			if (listener.onKeyDown(keycode) && !keyUpListeners.contains(listener, true)) {
				keyUpListeners.add(listener);
			}
		}
	}

}
