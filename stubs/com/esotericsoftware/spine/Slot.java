/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;

/** A place on a bone where an attachment is shown, with its live colour. */
public class Slot {
	public final SlotData data;
	final Skeleton skeleton;
	final Bone bone;
	final Color color = new Color();
	public Attachment attachment;

	Slot (SlotData data, Skeleton skeleton, Bone bone) {
		this.data = data;
		this.skeleton = skeleton;
		this.bone = bone;
	}

	public Attachment getAttachment () {
		return attachment;
	}
}
