/*
 * Owns the libGDX input processor chain and a list of polled handlers. The constructor installs a
 * multiplexer holding the main processor as the global input processor. lock() removes that
 * processor and stops handle() from running handlers; unlock() restores both, so event input and
 * polled input pause together. Handlers run in the order they were added.
 */
package com.pelmenex.x.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public final class InputManager {

	private boolean locked = false;
	private final InputMultiplexer input = new InputMultiplexer();
	/**
	 * Duplicates are kept; removeHandler drops only the first identical entry.
	 */
	private final Array<InputHandler> inputHandlers = new Array<InputHandler>(0);
	private final InputProcessor mainInputProcessor;

	public InputManager(InputProcessor mainInputProcessor) {
		if (mainInputProcessor == null) {
			throw new IllegalArgumentException("mainInputProcessor cannot be null.");
		} else {
			input.addProcessor(mainInputProcessor);
			Gdx.input.setInputProcessor(input);
		}

		this.mainInputProcessor = mainInputProcessor;
	}

	public void handle() {
		if (!locked) {
			for (InputHandler handler : inputHandlers) {
				handler.handle();
			}
		}
	}

	public void addHandler(InputHandler handler) {
		inputHandlers.add(handler);
	}

	public void removeHandler(InputHandler handler) {
		inputHandlers.removeValue(handler, true);
	}

	public boolean hasHandler(InputHandler handler, boolean identity) {
		return inputHandlers.contains(handler, identity);
	}

	public void lock() {
		// Repeated lock or unlock calls do nothing until the state flips.
		if (!locked) {
			if (input.getProcessors().contains(mainInputProcessor, true)) {
				input.removeProcessor(mainInputProcessor);
			}
			locked = true;
		}
	}

	public void unlock() {
		if (locked) {
			if (!input.getProcessors().contains(mainInputProcessor, true)) {
				// Appends at the end, so processors added while locked now come before it.
				input.addProcessor(mainInputProcessor);
			}
			locked = false;
		}
	}

	public boolean isLocked() {
		return locked;
	}

}
