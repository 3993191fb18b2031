package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * {@link TextButton} extension that wraps a {@link ClickListener} and allows
 * invoking its action by code.
 */
public class VirtualTextButton extends TextButton {
	private ClickListener action;

	public VirtualTextButton(String title, TextButtonStyle style) {
		super(title, style);
	}

	public void setAction(ClickListener action) {
		if (this.action != null)
			removeListener(this.action);
		this.action = action;
		if (action != null)
			addListener(action);
	}

	/**
	 * Calls clicked directly with a null event and zero coordinates, so the listener must not read
	 * them. No input or visual press state is produced.
	 */
	public void click() {
		if (action != null)
			action.clicked(null, 0, 0);
	}
}
