/*
 * Immutable text and default choice for a confirm dialog, passed to PopupInterface.confirm; its
 * listener gets the same object back with an int result.
 */
package com.pelmenex.x.interfaces;

public final class ConfirmDialog {

	public interface ConfirmListener {

		public void onConfirmResult(ConfirmDialog data, int result);

	}

	public final String title;
	public final String description;
	public final String positiveButton;
	public final String negativeButton;
	/**
	 * May be null, as the sign-in preset passes.
	 */
	public final String neutralButton;
	public final int defaultChoice;

	public ConfirmDialog(String title, String description, String positiveButton, String negativeButton, String neutralButton, int defaultChoice) {
		this.title = title;
		this.description = description;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.neutralButton = neutralButton;
		this.defaultChoice = defaultChoice;
	}

}
