/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/** A posable instance of a {@link SkeletonData}; it starts in the setup pose. */
public class Skeleton {
	final SkeletonData data;
	final Array<Bone> bones = new Array<Bone>();
	final Array<Slot> slots = new Array<Slot>();
	public final Array<Slot> drawOrder = new Array<Slot>();
	final Color color = new Color(1, 1, 1, 1);
	float x, y;

	public Skeleton (SkeletonData data) {
		this.data = data;
		for (BoneData boneData : data.bones)
			bones.add(new Bone(boneData, boneData.parent == null ? null : bones.get(data.bones.indexOf(boneData.parent, true))));
		for (SlotData slotData : data.slots)
			slots.add(new Slot(slotData, this, bones.get(data.bones.indexOf(slotData.boneData, true))));
		setToSetupPose();
	}

	/** Bones, slot colours and attachments, and the draw order go back to the setup pose. */
	public void setToSetupPose () {
		for (Bone bone : bones)
			bone.setToSetupPose();
		for (int i = 0; i < slots.size; i++) {
			Slot slot = slots.get(i);
			slot.color.set(slot.data.color);
			slot.attachment = data.getAttachment(i, slot.data.attachmentName);
		}
		drawOrder.clear();
		drawOrder.addAll(slots);
	}

	public void updateWorldTransform () {
		for (Bone bone : bones)
			bone.updateWorldTransform(this);
	}

	public void setX (float x) {
		this.x = x;
	}

	public void setY (float y) {
		this.y = y;
	}

	public Color getColor () {
		return color;
	}

	public Bone getRootBone () {
		return bones.size == 0 ? null : bones.first();
	}

	/** @return null if there is no slot of that name. */
	public Slot findSlot (String name) {
		for (Slot slot : slots)
			if (slot.data.name.equals(name)) return slot;
		return null;
	}

	public Array<Slot> getSlots () {
		return slots;
	}
}
