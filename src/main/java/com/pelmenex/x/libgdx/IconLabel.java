package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelmenex.x.utils.Direction;
import com.pelmenex.x.utils.XUtils;

/**
 * An icon and label group that can be put in one direction. It is <i>not</i> a table.
 */
public class IconLabel extends Group {
	/** There is the icon */
	private Actor icon;
	/** There is the text */
	private Label label;
	/**  Can be up, down, left and right, where icon is situated */
	private Direction align = Direction.Left;
	/** Sets the space between label and icon if any */
	private float space = 0;

	public IconLabel(String text, Label.LabelStyle style, Actor icon) {
		if (style == null) {
			throw new IllegalArgumentException("style cannot be null.");
		}
		
		// A null text becomes an empty label.
		label = new Label(text == null ? "" : text, style);
		this.icon = icon;
		
		addActor(label);
		if (icon != null) {
			addActor(icon);
		}
	}
	
	public IconLabel(String text, Label.LabelStyle style) {
		this(text, style, null);
	}
	
	/**
	 * Sets an icon for the label.
	 * @param icon optional.
	 */
	public void setIcon(Actor icon) {
		if (this.icon != null) {
			this.icon.remove();
		}
		
		this.icon = icon;
		
		if (this.icon != null) {
			addActor(this.icon);
		}
	}
	
	public Actor getIcon() {
		return icon;
	}
	
	public Label getLabel() {
		return label;
	}
	
	/**
	 * Sets a direction from where the icon should be relative to text.
	 */
	public void setAlign(Direction align) {
		if (align == null) {
			throw new IllegalArgumentException("algin cannot be null.");
		}
		this.align = align;
	}
		
	public Direction getAlign() {
		return align;
	}
	
	/**
	 * Sets space between icon and label if any .
	 */
	public void setSpace(float space) {
		this.space = space;
	}
	
	public float getSpace() {
		return space;
	}

	public void pack() {
		label.pack();
		
		if (align == Direction.Left) {
			if (icon != null) {
				icon.setPosition(0, 0);
				// Left places the icon at the origin and the label after it, centred vertically on
				// the icon.
				label.setPosition(icon.getRight() + space, icon.getHeight() / 2f - label.getHeight() / 2f);
			} else {
				label.setPosition(0, 0);
			}
		}
		
		if (align == Direction.Right) {
			if (icon != null) {
				// Right places the label first and the icon after its right edge.
				icon.setPosition(label.getRight() + space, 0);
				label.setPosition(0, icon.getHeight() / 2f - label.getHeight() / 2f);
			} else {
				label.setPosition(0, 0);
			}
		}
		
		if (align == Direction.Up) {
			label.setPosition(0, 0);
			
			if (icon != null) {
				// Up centres the icon horizontally over the label.
				icon.setPosition(label.getWidth() / 2f - icon.getWidth() / 2f, label.getTop() + space);
			}
		}
		
		if (align == Direction.Down) {
			if (icon != null) {
				icon.setPosition(label.getWidth() / 2f - icon.getWidth() / 2f, 0);
				label.setPosition(0, icon.getTop() + space);
			} else {
				label.setPosition(0, 0);
			}
		}
		
		// Must run after positioning, so the group's size is computed from the final child layout.
		XUtils.Instance.Scene.pack(this);
	}
}
