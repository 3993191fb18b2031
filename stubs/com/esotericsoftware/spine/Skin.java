/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

/** A named set of attachments; only named by {@link AttachmentLoader}. */
public class Skin {
}
