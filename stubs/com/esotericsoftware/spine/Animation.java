/* Stand-in for the Spine 2.x runtime, which cannot be had: written from this project's callers, with only the members they use. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/**
 * Keyed changes to a skeleton over time: bone rotation, translation and scale relative to the
 * setup pose, and slot colours and attachments. Values are linear between keys.
 */
public class Animation {
	/** What a timeline changes. */
	enum Kind {
		rotate, translate, scale, color, attachment
	}

	/** The keys of one bone or slot property: their times, and a few values per key. */
	static class Timeline {
		final Kind kind;
		final int index;
		final float[] times;
		final float[] values;
		final String[] names;

		Timeline (Kind kind, int index, int keys, int valuesPerKey) {
			this.kind = kind;
			this.index = index;
			times = new float[keys];
			values = new float[keys * valuesPerKey];
			names = kind == Kind.attachment ? new String[keys] : null;
		}

		void apply (Skeleton skeleton, float time) {
			if (time < times[0]) return;
			int key = 0;
			while (key + 1 < times.length && times[key + 1] <= time)
				key++;
			if (kind == Kind.attachment) {
				skeleton.slots.get(index).attachment = skeleton.data.getAttachment(index, names[key]);
				return;
			}
			if (kind == Kind.color) {
				skeleton.slots.get(index).color.set(value(0, key, time), value(1, key, time), value(2, key, time), value(3, key, time));
				return;
			}
			Bone bone = skeleton.bones.get(index);
			if (kind == Kind.rotate) {
				bone.rotation = bone.data.rotation + value(0, key, time);
			} else if (kind == Kind.translate) {
				bone.x = bone.data.x + value(0, key, time);
				bone.y = bone.data.y + value(1, key, time);
			} else {
				bone.scaleX = bone.data.scaleX * value(0, key, time);
				bone.scaleY = bone.data.scaleY * value(1, key, time);
			}
		}

		/** The i-th value at time, linear between key and the next. */
		private float value (int i, int key, float time) {
			int stride = values.length / times.length;
			float value = values[key * stride + i];
			if (key + 1 < times.length) {
				float percent = (time - times[key]) / (times[key + 1] - times[key]);
				value += (values[(key + 1) * stride + i] - value) * percent;
			}
			return value;
		}
	}

	final String name;
	final Array<Timeline> timelines;
	private final float duration;

	Animation (String name, Array<Timeline> timelines) {
		this.name = name;
		this.timelines = timelines;
		float duration = 0;
		for (Timeline timeline : timelines)
			duration = Math.max(duration, timeline.times[timeline.times.length - 1]);
		this.duration = duration;
	}

	public float getDuration () {
		return duration;
	}

	/**
	 * Poses the skeleton as the animation is at time.
	 * @param loop The project's callers pass false; the stand-in does not wrap time.
	 * @param events May be null; the stand-in fires no events.
	 */
	public void apply (Skeleton skeleton, float lastTime, float time, boolean loop, Array<Event> events) {
		// lastTime is unused here; Spine reads it only to fire events.
		for (Timeline timeline : timelines)
			timeline.apply(skeleton, time);
	}

	static void readColor (String hex, float[] into, int offset) {
		Color color = Color.valueOf(hex);
		into[offset] = color.r;
		into[offset + 1] = color.g;
		into[offset + 2] = color.b;
		into[offset + 3] = color.a;
	}
}
