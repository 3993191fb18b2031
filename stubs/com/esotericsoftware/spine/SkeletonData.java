/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/** Bones, slots, the default skin's attachments and the animations read from a skeleton file. */
public class SkeletonData {
	final Array<BoneData> bones = new Array<BoneData>();
	final Array<SlotData> slots = new Array<SlotData>();
	/** The default skin: for each slot, its attachments by name. */
	final Array<ObjectMap<String, Attachment>> attachments = new Array<ObjectMap<String, Attachment>>();
	final Array<Animation> animations = new Array<Animation>();

	Attachment getAttachment (int slotIndex, String name) {
		return name == null ? null : attachments.get(slotIndex).get(name);
	}

	/** @return null if there is no slot of that name. */
	public SlotData findSlot (String name) {
		for (SlotData slot : slots)
			if (slot.name.equals(name)) return slot;
		return null;
	}

	public Array<Animation> getAnimations () {
		return animations;
	}

	/** @return null if there is no animation of that name. */
	public Animation findAnimation (String name) {
		for (Animation animation : animations)
			if (animation.name.equals(name)) return animation;
		return null;
	}
}
