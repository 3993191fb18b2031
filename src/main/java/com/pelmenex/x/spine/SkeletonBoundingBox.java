/*
 * Measures the width and height of the axis-aligned box around the skeleton's region attachments,
 * skipping slots in slotsToIgnore, which are matched by identity. For each slot holding a
 * RegionAttachment, it can recompute world vertices, take the min and max of the four corner x and
 * y values, and widen a running box. The size goes into the caller's vector, which is also
 * returned. The shared INST works for any caller because scanSize uses only locals and the
 * constant index arrays.
 */
package com.pelmenex.x.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Attachment;
import com.esotericsoftware.spine.RegionAttachment;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

public class SkeletonBoundingBox {

	public static final SkeletonBoundingBox INST = new SkeletonBoundingBox();

	/**
	 * The x and y offsets of the four corners in a world-vertex array, which is laid out as a
	 * batch's vertices.
	 */
	private final int[] BATCH_X_INDEXES = new int[]{Batch.X1, Batch.X2, Batch.X3, Batch.X4};
	private final int[] BATCH_Y_INDEXES = new int[]{Batch.Y1, Batch.Y2, Batch.Y3, Batch.Y4};

	public SkeletonBoundingBox(){
	}

	/**
	 * Pass updateVertices as false only when the attachments' world vertices already match the
	 * current pose; otherwise stale corners are measured.
	 */
	public final Vector2 scanSize(final Skeleton skeleton, final Array<Slot> slotsToIgnore, final boolean updateVertices, final Vector2 resultHolder) {
		// The bounds start inverted so the first corner found sets both the min and the max.
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;

		for(final Slot slot : skeleton.getSlots()){
			final Attachment rawAttachment = slot.getAttachment();

			if(rawAttachment instanceof RegionAttachment && (slotsToIgnore == null || !slotsToIgnore.contains(slot, true))){
				final RegionAttachment attachment = (RegionAttachment) rawAttachment;

				if(updateVertices){
					attachment.updateWorldVertices(slot, true);
				}

				final float[] vertices = attachment.getWorldVertices();
				float sectionMinX = Float.MAX_VALUE, sectionMinY = Float.MAX_VALUE;
				float sectionMaxX = -Float.MAX_VALUE, sectionMaxY = -Float.MAX_VALUE;

				for(int i = 0, n = BATCH_X_INDEXES.length; i < n; i++){
					final float xValue = vertices[BATCH_X_INDEXES[i]];

					if(xValue < sectionMinX){
						sectionMinX = xValue;
					}

					if(xValue > sectionMaxX){
						sectionMaxX = xValue;
					}
				}

				for(int i = 0, n = BATCH_Y_INDEXES.length; i < n; i++){
					final float yValue = vertices[BATCH_Y_INDEXES[i]];

					if(yValue < sectionMinY){
						sectionMinY = yValue;
					}

					if(yValue > sectionMaxY){
						sectionMaxY = yValue;
					}
				}

				if(sectionMinX < minX){
					minX = sectionMinX;
				}

				if(sectionMaxX > maxX){
					maxX = sectionMaxX;
				}

				if(sectionMinY < minY){
					minY = sectionMinY;
				}

				if(sectionMaxY > maxY){
					maxY = sectionMaxY;
				}
			}
		}

		// If no slot contributed, -MAX_VALUE - MAX_VALUE overflows and both results are positive
		// infinity. For example, corners spanning x from -10 to 30 give a width of 40.
		resultHolder.x = Math.abs(maxX - minX);
		resultHolder.y = Math.abs(maxY - minY);
		return resultHolder;
	}
}
