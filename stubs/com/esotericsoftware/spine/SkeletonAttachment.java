/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

/** A skeleton shown in a slot; the project's renderer refuses it. */
public class SkeletonAttachment extends Attachment {
	SkeletonAttachment (String name) {
		super(name);
	}
}
