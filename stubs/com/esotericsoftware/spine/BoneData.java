/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

/** A bone's setup pose. */
public class BoneData {
	final String name;
	final BoneData parent;
	float x, y, rotation, scaleX = 1, scaleY = 1;

	BoneData (String name, BoneData parent) {
		this.name = name;
		this.parent = parent;
	}
}
