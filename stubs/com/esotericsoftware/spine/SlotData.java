/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;

/** A slot's setup pose: its bone, colour, attachment and blending. */
public class SlotData {
	final String name;
	final BoneData boneData;
	final Color color = new Color(1, 1, 1, 1);
	String attachmentName;
	boolean additiveBlending;

	/**
	 * A null name or bone data passes here; Spine throws.
	 */
	SlotData (String name, BoneData boneData) {
		this.name = name;
		this.boneData = boneData;
	}

	/** @param attachmentName May be null for none. */
	public void setAttachmentName (String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public boolean getAdditiveBlending () {
		return additiveBlending;
	}
}
