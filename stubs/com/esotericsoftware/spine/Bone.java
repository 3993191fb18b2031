/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.math.MathUtils;

/** A bone's pose, relative to its parent, and its world transform. */
public class Bone {
	final BoneData data;
	final Bone parent;
	float x, y, rotation, scaleX, scaleY;
	/** World transform: a b / c d, then the world position. */
	float a, b, c, d, worldX, worldY;

	Bone (BoneData data, Bone parent) {
		this.data = data;
		this.parent = parent;
	}

	void setToSetupPose () {
		x = data.x;
		y = data.y;
		rotation = data.rotation;
		scaleX = data.scaleX;
		scaleY = data.scaleY;
	}

	/** Parents must be updated first; a root bone is placed at the skeleton's position. */
	void updateWorldTransform (Skeleton skeleton) {
		float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
		float la = cos * scaleX, lb = -sin * scaleY, lc = sin * scaleX, ld = cos * scaleY;
		if (parent == null) {
			a = la;
			b = lb;
			c = lc;
			d = ld;
			worldX = skeleton.x + x;
			worldY = skeleton.y + y;
		} else {
			Bone p = parent;
			a = p.a * la + p.b * lc;
			b = p.a * lb + p.b * ld;
			c = p.c * la + p.d * lc;
			d = p.c * lb + p.d * ld;
			worldX = p.a * x + p.b * y + p.worldX;
			worldY = p.c * x + p.d * y + p.worldY;
		}
	}

	public void setX (float x) {
		this.x = x;
	}

	public void setY (float y) {
		this.y = y;
	}

	public void setRotation (float rotation) {
		this.rotation = rotation;
	}

	public void setScaleX (float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY (float scaleY) {
		this.scaleY = scaleY;
	}
}
