/*
 * Group with an empty act, so neither it nor its children run actions or per-frame updates.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.scenes.scene2d.Group;

public class StaticGroup extends Group {

	@Override
	public void act(float delta) {
	}
}
