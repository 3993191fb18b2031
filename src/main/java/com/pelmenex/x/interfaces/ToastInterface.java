/*
 * Short text messages shown with a Short or Long duration.
 */
package com.pelmenex.x.interfaces;

public interface ToastInterface {

	public enum ToastDuration {
		Short,
		Long
	}

	public void show(String text);

	public void show(String text, ToastDuration duration);

}
