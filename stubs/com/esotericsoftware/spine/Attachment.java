/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

/** Something a slot can show. */
public abstract class Attachment {
	final String name;

	Attachment (String name) {
		this.name = name;
	}
}
