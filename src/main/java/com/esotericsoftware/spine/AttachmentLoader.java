/*
 * Factory contract that creates region, mesh and bounding-box attachments for a skin by name, with
 * the region and mesh variants also taking an image path.
 */
package com.esotericsoftware.spine;

public interface AttachmentLoader {
	public RegionAttachment newRegionAttachment (Skin skin, String name, String path);
	

	public MeshAttachment newMeshAttachment (Skin skin, String name, String path);

	

	public BoundingBoxAttachment newBoundingBoxAttachment (Skin skin, String name);
	
}
