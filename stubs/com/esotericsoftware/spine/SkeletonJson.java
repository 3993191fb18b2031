/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Reads a plain subset of the skeleton JSON format: bones, slots, the default skin's region
 * attachments (whose images are regions of the atlas) and animations.
 */
public class SkeletonJson {
	private final TextureAtlas atlas;
	private float scale = 1;

	public SkeletonJson (TextureAtlas atlas) {
		this.atlas = atlas;
	}

	/** Multiplies the positions and sizes read from here on. */
	public void setScale (float scale) {
		this.scale = scale;
	}

	public SkeletonData readSkeletonData (FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		SkeletonData data = new SkeletonData();

		for (JsonValue bone = root.getChild("bones"); bone != null; bone = bone.next) {
			String parentName = bone.getString("parent", null);
			BoneData boneData = new BoneData(bone.getString("name"), parentName == null ? null : findBone(data, parentName));
			boneData.x = bone.getFloat("x", 0) * scale;
			boneData.y = bone.getFloat("y", 0) * scale;
			boneData.rotation = bone.getFloat("rotation", 0);
			boneData.scaleX = bone.getFloat("scaleX", 1);
			boneData.scaleY = bone.getFloat("scaleY", 1);
			data.bones.add(boneData);
		}

		for (JsonValue slot = root.getChild("slots"); slot != null; slot = slot.next) {
			SlotData slotData = new SlotData(slot.getString("name"), findBone(data, slot.getString("bone")));
			slotData.color.set(Color.valueOf(slot.getString("color", "ffffffff")));
			slotData.attachmentName = slot.getString("attachment", null);
			slotData.additiveBlending = slot.getBoolean("additive", false);
			data.slots.add(slotData);
			data.attachments.add(new ObjectMap<String, Attachment>());
		}

		// Only the default skin is read, unlike Spine, which reads every skin. Each entry's "type"
		// is also ignored, so every attachment becomes a region, where Spine also builds meshes,
		// bounding boxes and other types.
		JsonValue skin = root.has("skins") ? root.get("skins").get("default") : null;
		for (JsonValue slot = skin == null ? null : skin.child; slot != null; slot = slot.next) {
			ObjectMap<String, Attachment> attachments = data.attachments.get(findSlot(data, slot.name));
			for (JsonValue entry = slot.child; entry != null; entry = entry.next) {
				String path = entry.getString("path", entry.getString("name", entry.name));
				TextureRegion region = atlas.findRegion(path);
				if (region == null) throw new SerializationException("Region not found in atlas: " + path);
				attachments.put(entry.name, new RegionAttachment(entry.name, region, entry.getFloat("x", 0) * scale,
					entry.getFloat("y", 0) * scale, entry.getFloat("rotation", 0), entry.getFloat("scaleX", 1),
					entry.getFloat("scaleY", 1), entry.getFloat("width", region.getRegionWidth()) * scale,
					entry.getFloat("height", region.getRegionHeight()) * scale));
			}
		}

		// An animation's "events" and "drawOrder" sections are skipped here, where Spine reads
		// them into timelines.
		for (JsonValue animation = root.getChild("animations"); animation != null; animation = animation.next)
			data.animations.add(readAnimation(data, animation));
		return data;
	}

	private Animation readAnimation (SkeletonData data, JsonValue animation) {
		Array<Animation.Timeline> timelines = new Array<Animation.Timeline>();
		for (JsonValue bone = animation.getChild("bones"); bone != null; bone = bone.next) {
			int index = data.bones.indexOf(findBone(data, bone.name), true);
			for (JsonValue keys = bone.child; keys != null; keys = keys.next) {
				Animation.Kind kind = Animation.Kind.valueOf(keys.name);
				int valuesPerKey = kind == Animation.Kind.rotate ? 1 : 2;
				float valueScale = kind == Animation.Kind.translate ? scale : 1;
				Animation.Timeline timeline = new Animation.Timeline(kind, index, keys.size, valuesPerKey);
				int key = 0;
				// A frame's "curve" is not read, so every key eases linearly, unlike Spine, which
				// also honours stepped and Bézier curves.
				for (JsonValue frame = keys.child; frame != null; frame = frame.next, key++) {
					timeline.times[key] = frame.getFloat("time", 0);
					if (kind == Animation.Kind.rotate) {
						timeline.values[key] = frame.getFloat("angle", 0);
					} else {
						float rest = kind == Animation.Kind.scale ? 1 : 0;
						timeline.values[key * 2] = frame.getFloat("x", rest) * valueScale;
						timeline.values[key * 2 + 1] = frame.getFloat("y", rest) * valueScale;
					}
				}
				timelines.add(timeline);
			}
		}
		for (JsonValue slot = animation.getChild("slots"); slot != null; slot = slot.next) {
			int index = findSlot(data, slot.name);
			for (JsonValue keys = slot.child; keys != null; keys = keys.next) {
				Animation.Kind kind = Animation.Kind.valueOf(keys.name);
				Animation.Timeline timeline = new Animation.Timeline(kind, index, keys.size, kind == Animation.Kind.color ? 4 : 0);
				int key = 0;
				for (JsonValue frame = keys.child; frame != null; frame = frame.next, key++) {
					timeline.times[key] = frame.getFloat("time", 0);
					if (kind == Animation.Kind.color)
						Animation.readColor(frame.getString("color"), timeline.values, key * 4);
					else
						timeline.names[key] = frame.getString("name", null);
				}
				timelines.add(timeline);
			}
		}
		return new Animation(animation.name, timelines);
	}

	private static BoneData findBone (SkeletonData data, String name) {
		for (BoneData bone : data.bones)
			if (bone.name.equals(name)) return bone;
		throw new SerializationException("Bone not found: " + name);
	}

	private static int findSlot (SkeletonData data, String name) {
		for (int i = 0; i < data.slots.size; i++)
			if (data.slots.get(i).name.equals(name)) return i;
		throw new SerializationException("Slot not found: " + name);
	}
}
