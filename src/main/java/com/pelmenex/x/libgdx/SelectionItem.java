/*
 * Callbacks SelectionGroup fires when it moves an item into or out of its selection.
 */
package com.pelmenex.x.libgdx;

public interface SelectionItem {
	public void onSelect();

	public void onUnselect();
}
