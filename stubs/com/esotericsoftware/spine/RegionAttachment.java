/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/** A texture region drawn as a quad placed in its bone's space. */
public class RegionAttachment extends Attachment {
	private static final Color tmp = new Color();

	private final TextureRegion region;
	/** The corners in the bone's space: bottom left, top left, top right, bottom right. */
	private final float[] offset = new float[8];
	private final float[] worldVertices = new float[20];

	RegionAttachment (String name, TextureRegion region, float x, float y, float rotation, float scaleX, float scaleY,
		float width, float height) {
		super(name);
		this.region = region;
		float halfWidth = width * scaleX / 2, halfHeight = height * scaleY / 2;
		float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
		float[] corners = {-halfWidth, -halfHeight, -halfWidth, halfHeight, halfWidth, halfHeight, halfWidth, -halfHeight};
		for (int i = 0; i < 8; i += 2) {
			offset[i] = x + corners[i] * cos - corners[i + 1] * sin;
			offset[i + 1] = y + corners[i] * sin + corners[i + 1] * cos;
		}
		float[] uvs = {region.getU(), region.getV2(), region.getU(), region.getV(), region.getU2(), region.getV(), region.getU2(),
			region.getV2()};
		for (int i = 0; i < 4; i++) {
			worldVertices[i * 5 + 3] = uvs[i * 2];
			worldVertices[i * 5 + 4] = uvs[i * 2 + 1];
		}
	}

	/** The skeleton's colour times the slot's, packed. */
	static float tint (Slot slot, boolean premultipliedAlpha) {
		Color color = tmp.set(slot.skeleton.getColor()).mul(slot.color);
		if (premultipliedAlpha) color.set(color.r * color.a, color.g * color.a, color.b * color.a, color.a);
		return color.toFloatBits();
	}

	/** Places the quad where the slot's bone is now, tinted by the skeleton and the slot. */
	public void updateWorldVertices (Slot slot, boolean premultipliedAlpha) {
		Bone bone = slot.bone;
		float color = tint(slot, premultipliedAlpha);
		for (int i = 0; i < 4; i++) {
			float x = offset[i * 2], y = offset[i * 2 + 1];
			worldVertices[i * 5] = x * bone.a + y * bone.b + bone.worldX;
			worldVertices[i * 5 + 1] = x * bone.c + y * bone.d + bone.worldY;
			worldVertices[i * 5 + 2] = color;
		}
	}

	/** x, y, colour, u, v for each corner, in SpriteBatch's order. */
	public float[] getWorldVertices () {
		return worldVertices;
	}

	public TextureRegion getRegion () {
		return region;
	}
}
