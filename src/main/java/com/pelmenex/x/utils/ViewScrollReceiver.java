/*
 * Declares a callback that takes horizontal and vertical scroll amounts.
 */
package com.pelmenex.x.utils;

public interface ViewScrollReceiver {

	public void receiveScroll (float amountX, float amountY);

}
