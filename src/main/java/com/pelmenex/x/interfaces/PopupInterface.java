/*
 * Shows a ConfirmDialog and passes its int result to the listener.
 */
package com.pelmenex.x.interfaces;

public interface PopupInterface {

	public void confirm(ConfirmDialog data, ConfirmDialog.ConfirmListener listener);

}
