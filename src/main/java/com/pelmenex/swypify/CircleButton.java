package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.libgdx.TextureActor;

/**
 * A round button: the centre button's circle with a text region on it, wobbling on its own.
 */
public class CircleButton extends Group {
	public CircleButton(Swypify app, GameAssets assets, TextureRegion text, float scale) {
		TextureActor circle = new TextureActor(assets.CenterButton);
		circle.scaleSize(scale);
		TextureActor label = new TextureActor(text);
		label.scaleSize(scale);
		// Centres the label on the circle: a 100-wide circle and a 60-wide label put the label at
		// 20.
		label.setPosition(circle.getWidth() / 2 - label.getWidth() / 2, circle.getHeight() / 2 - label.getHeight() / 2);
		addActor(circle);
		addActor(label);
		// The group takes the circle's size, so centring and touches use the whole button.
		setSize(circle.getWidth(), circle.getHeight());
		app.animateElement(this, 1f);
	}
}
