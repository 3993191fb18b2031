/*
 * Tracks which registered SelectionItems are chosen, keeping the count between a minimum and a
 * maximum, where a maximum of -1 means no limit. An item sits either in items, the unselected
 * pool, or in selected, kept in selection order; select and unselect move it between the two and
 * fire its callback. Auto-selection takes from the front of items, while trimming and replacement
 * drop the most recent selection.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.utils.Array;

public class SelectionGroup {
	/**
	 * When true, touching a selected item unselects it; when false, touching it does nothing.
	 */
	private boolean touchToggle = true;
	/**
	 * When true, select on a full group is ignored instead of replacing the latest selection.
	 */
	private boolean lockSelection = false;
	private final Array<SelectionItem> selected = new Array<SelectionItem>(0);
	private final Array<SelectionItem> items = new Array<SelectionItem>(0);
	private int minSelections;
	private int maxSelections;

	public SelectionGroup(int minSelections, int maxSelections) {
		this.minSelections = minSelections;
		this.maxSelections = maxSelections;
	}

	/**
	 * Defaults allow zero or one selection.
	 */
	public SelectionGroup() {
		this(0, 1);
	}

	/**
	 * While the group holds fewer than the minimum, new items are selected at once, so with
	 * minSelections 1 the first added item starts selected.
	 */
	public void addItem(SelectionItem item) {
		items.add(item);
		if (selected.size < minSelections)
			select(item);
	}

	public void setTouchToggle(boolean touchToggle) {
		this.touchToggle = touchToggle;
	}

	public boolean isTouchToggle() {
		return touchToggle;
	}

	public void setLockSelection(boolean lockSelection) {
		this.lockSelection = lockSelection;
	}

	public boolean isLockSelection() {
		return lockSelection;
	}

	public void setMinSelections(int minSelections) {
		if (minSelections > maxSelections && maxSelections != -1)
			throw new IllegalArgumentException(
					"minSelections cannot be greater than maxSelections.");

		if (minSelections < 0)
			throw new IllegalArgumentException(
					"too small value for min selections");

		this.minSelections = minSelections;
		manageBounds();
	}

	public void setMaxSelections(int maxSelections) {
		if (maxSelections < minSelections && maxSelections != -1)
			throw new IllegalArgumentException(
					"maxSelections cannot be less than minSelections.");

		if (maxSelections < -1 || maxSelections == 0)
			throw new IllegalArgumentException(
					"too small value for max selections");

		this.maxSelections = maxSelections;
		manageBounds();
	}

	private void manageBounds() {
		if (selected.size < minSelections) {
			int n = minSelections - selected.size;
			if (items.size < n)
				throw new IllegalStateException("Not enought items to select.");
			// Each pass takes items.get(0); select removes it from items, so the next pass picks
			// the following item.
			for (int i = 0; i < n && items.size > 0; i++)
				select(items.get(0));
		} else if (maxSelections != -1 && selected.size > maxSelections) {
			int n = selected.size - maxSelections;
			// unselect refuses once the count reaches minSelections, so trimming stops there.
			for (int i = 0; i < n && selected.size > 0; i++)
				unselect(selected.peek());
		}
	}

	public void setSelections(int minSelections, int maxSelections) {
		// The new maximum is stored first so setMinSelections checks against it: going from (0, 1)
		// to (3, 5) would otherwise throw because 3 > 1.
		this.maxSelections = maxSelections;
		setMinSelections(minSelections);
		setMaxSelections(maxSelections);
	}

	public int getMinSelections() {
		return minSelections;
	}

	public int getMaxSelections() {
		return maxSelections;
	}

	public boolean isSelected(SelectionItem item) {
		return selected.contains(item, true);
	}

	public void selectAll() {
	}

	public void unselectAll() {
	}

	public Array<SelectionItem> getSelected() {
		return selected;
	}

	public void select(SelectionItem item) {
		if (items.contains(item, true)) {
			// When the group is full and the selection is not locked, the most recent selection is
			// replaced, which keeps the count, also at the minimum. When locked, the call is ignored.
			if (selected.size >= maxSelections && maxSelections != -1) {
				if (!lockSelection) {
					SelectionItem replaced = selected.pop();
					items.add(replaced);
					replaced.onUnselect();
					select(item);
				}
			} else {
				items.removeValue(item, true);
				selected.add(item);
				item.onSelect();
			}
		}
	}

	public void unselect(SelectionItem item) {
		// Refused at the minimum: with minSelections 1 the last selected item stays selected.
		if (selected.contains(item, true) && selected.size > minSelections) {
			selected.removeValue(item, true);
			items.add(item);
			item.onUnselect();
		}
	}

	public void touch(SelectionItem item) {
		if (isSelected(item)) {
			if (touchToggle)
				unselect(item);
		} else
			select(item);
	}
}
