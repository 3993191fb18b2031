package com.pelmenex.swypify;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.SlotData;
import com.pelmenex.x.spine.SkeletonBoundingBox;

/**
 * A playable character: its skeleton, its size, its sounds and, for the ones that throw axes, its
 * arm with and without an axe and its throw animation.
 */
public class CharacterData {
	public final SkeletonData skeleton;
	/**
	 * The size of the skeleton's setup pose, less the slot left out of it; the skeleton's origin is
	 * at its centre.
	 */
	public final Vector2 base;
	public final Sound endSound;
	public final Sound startSound;
	public final Sound hitSound;
	public final boolean throwsAxe;
	/** The skeleton's animation named "throw", or null. */
	public final Animation throwAnimation;
	private final String armSlot;

	/**
	 * @param unmeasuredSlot a slot left out of {@link #base}, or null.
	 * @param armSlot the slot whose attachment of the same name is the arm, and whose attachment
	 *        of that name with "Axe" after it holds an axe; null if the character throws none.
	 */
	public CharacterData(SkeletonData skeleton, String unmeasuredSlot, Sound endSound, boolean throwsAxe, String armSlot,
			Sound hitSound, Sound startSound) {
		this.skeleton = skeleton;
		this.endSound = endSound;
		this.throwsAxe = throwsAxe;
		this.armSlot = armSlot;
		this.hitSound = hitSound;
		this.startSound = startSound;
		this.throwAnimation = skeleton.findAnimation("throw");

		// A skeleton of its own in the setup pose, so the measuring touches no character's pose.
		Skeleton pose = new Skeleton(skeleton);
		// World transforms have to be computed before any bounds can be read.
		pose.updateWorldTransform();
		Array<Slot> unmeasured = new Array<Slot>();
		if (unmeasuredSlot != null) {
			unmeasured.add(pose.findSlot(unmeasuredSlot));
		}
		this.base = SkeletonBoundingBox.INST.scanSize(pose, unmeasured, true, new Vector2());
	}

	/**
	 * Only for a character with an arm slot. This changes the shared slot data, so every skeleton
	 * of this character shows the axe from its next setup pose, which Character sets each frame.
	 */
	public void setToAxePose() {
		arm().setAttachmentName(armSlot + "Axe");
	}

	public void setToNormalPose() {
		arm().setAttachmentName(armSlot);
	}

	private SlotData arm() {
		return skeleton.findSlot(armSlot);
	}
}
