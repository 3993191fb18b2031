/*
 * One unit of polled input that InputManager runs each unlocked frame.
 */
package com.pelmenex.x.input;

public interface InputHandler {

	public void handle();

}
