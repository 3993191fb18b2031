/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Draws a skeleton's region attachments in draw order, additive slots with additive blending. */
public class SkeletonRenderer {
	private boolean premultipliedAlpha;

	public void setPremultipliedAlpha (boolean premultipliedAlpha) {
		this.premultipliedAlpha = premultipliedAlpha;
	}

	public void draw (SpriteBatch batch, Skeleton skeleton) {
		int srcFunc = premultipliedAlpha ? GL20.GL_ONE : GL20.GL_SRC_ALPHA;
		boolean additive = false;
		for (Slot slot : skeleton.drawOrder) {
			if (!(slot.attachment instanceof RegionAttachment)) continue;
			RegionAttachment attachment = (RegionAttachment)slot.attachment;
			attachment.updateWorldVertices(slot, premultipliedAlpha);
			if (slot.data.additiveBlending != additive) {
				additive = slot.data.additiveBlending;
				batch.setBlendFunction(srcFunc, additive ? GL20.GL_ONE : GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			batch.draw(attachment.getRegion().getTexture(), attachment.getWorldVertices(), 0, 20);
		}
		if (additive) batch.setBlendFunction(srcFunc, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
