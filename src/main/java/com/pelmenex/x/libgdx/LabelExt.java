/*
 * Label whose scale setters also set the matching font scale, so the text itself is laid out at
 * the new size instead of only being transformed when drawn.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Scale of this label is synchronized with font scale.
 */
public class LabelExt extends Label {
	public LabelExt(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		setFontScaleX(scaleX);
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		setFontScaleY(scaleY);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		setFontScale(scaleX, scaleY);
	}
}
