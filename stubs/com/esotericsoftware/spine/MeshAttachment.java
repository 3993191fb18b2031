/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region drawn as triangles. The stand-in's reader makes none; vertices are x, y, u, v per point
 * in the bone's space, and world vertices x, y, colour, u, v as SpriteBatch takes them.
 */
public class MeshAttachment extends Attachment {
	private final TextureRegion region;
	private final float[] vertices;
	private final short[] triangles;
	private final float[] worldVertices;

	MeshAttachment (String name, TextureRegion region, float[] vertices, short[] triangles) {
		super(name);
		this.region = region;
		this.vertices = vertices;
		this.triangles = triangles;
		worldVertices = new float[vertices.length / 4 * 5];
	}

	public void updateWorldVertices (Slot slot, boolean premultipliedAlpha) {
		Bone bone = slot.bone;
		float color = RegionAttachment.tint(slot, premultipliedAlpha);
		for (int v = 0, w = 0; v < vertices.length; v += 4, w += 5) {
			worldVertices[w] = vertices[v] * bone.a + vertices[v + 1] * bone.b + bone.worldX;
			worldVertices[w + 1] = vertices[v] * bone.c + vertices[v + 1] * bone.d + bone.worldY;
			worldVertices[w + 2] = color;
			worldVertices[w + 3] = vertices[v + 2];
			worldVertices[w + 4] = vertices[v + 3];
		}
	}

	public float[] getWorldVertices () {
		return worldVertices;
	}

	public short[] getTriangles () {
		return triangles;
	}

	public TextureRegion getRegion () {
		return region;
	}
}
