/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

/** A bounding box; named by {@link AttachmentLoader}, never drawn. */
public class BoundingBoxAttachment extends Attachment {
	BoundingBoxAttachment (String name) {
		super(name);
	}
}
