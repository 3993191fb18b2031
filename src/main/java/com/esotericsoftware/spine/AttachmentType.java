package com.esotericsoftware.spine;

/** Kinds of attachment a slot can hold. */
public enum AttachmentType {
	/** Simple image attachment, rendered quad-shaped. */
	region,

	/** Bounding box attachment. */
	boundingbox,

	/** Image attachment rendered as a triangle mesh. */
	mesh
}
