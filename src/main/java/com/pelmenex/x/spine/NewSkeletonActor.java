package com.pelmenex.x.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.playback.Playback;

/**
 * Renders a skeleton. It polls its {@link #setPlayback(Playback) playback} every frame for its progress. The progress is
 * used to apply an {@link #setAnimation(Animation) animation} to the skeleton.
 */
public class NewSkeletonActor extends Actor {
	SkeletonRenderer renderer;
	Skeleton skeleton;
	Animation animation;
	Playback playback;
	Array<Event> animationEventReceiver;

	public NewSkeletonActor () {
		this(null, null, null);
	}

	public NewSkeletonActor (SkeletonRenderer renderer) {
		this(renderer, null, null);
	}

	public NewSkeletonActor (SkeletonRenderer renderer, Skeleton skeleton) {
		this(renderer, skeleton, null);
	}

	public NewSkeletonActor (SkeletonRenderer renderer, Skeleton skeleton, Animation animation) {
		this.renderer = renderer;
		this.skeleton = skeleton;
		this.animation = animation;
	}

	/** @param playback May be null. */
	public void setPlayback (Playback playback) {
		this.playback = playback;
	}

	public Playback getPlayback () {
		return playback;
	}

	/** @param skeleton May be null. */
	public void setSkeleton (Skeleton skeleton) {
		this.skeleton = skeleton;
	}

	public Skeleton getSkeleton () {
		return skeleton;
	}

	public void setRenderer (SkeletonRenderer renderer) {
		this.renderer = renderer;
	}

	public SkeletonRenderer getRenderer () {
		return renderer;
	}

	/** @param animation May be null. */
	public void setAnimation (Animation animation) {
		this.animation = animation;
	}

	public Animation getAnimation () {
		return animation;
	}

	/** @param animationEventReceiver May be null. */
	public void setAnimationEventReceiver (Array<Event> animationEventReceiver) {
		this.animationEventReceiver = animationEventReceiver;
	}

	public Array<Event> getAnimationEventReceiver () {
		return animationEventReceiver;
	}

	public void act (float delta) {
		super.act(delta);
		// Without all three of skeleton, animation and playback there is nothing to pose, so the
		// frame only runs the base actor's actions.
		if (skeleton == null || animation == null || playback == null) return;
		float duration = animation.getDuration();
		// The playback position is read before stepping, so lastTime is where the previous frame
		// ended. For example, a duration of 2 and a position of 0.25 give 0.5 seconds.
		float lastTime = duration * playback.getPosition();
		// The second argument turns seconds into a fraction of the animation. For example, a delta
		// of 0.1 over a duration of 2 advances by 0.05. A zero duration makes this fraction
		// infinite or NaN.
		float percent = playback.step(delta, delta / duration);
		// Events fired in this step are added to animationEventReceiver, when one is set.
		animation.apply(skeleton, lastTime, duration * percent, false, animationEventReceiver);
	}
	
	/**
	 * Poses the skeleton at a given fraction of the animation, from 0 to 1, without touching
	 * playback. It assumes a skeleton and an animation are set.
	 */
	public void applyAnimationFrame(float percent){
		animation.apply(skeleton, 0, animation.getDuration() * percent, false, null);
	}

	public void draw (Batch batch, float parentAlpha) {
		if (renderer == null || skeleton == null) return;
		// Centres the skeleton on the actor's bounds, so the skeleton's origin sits at the middle
		// of the actor.
		skeleton.setX(getX() + getWidth() / 2);
		skeleton.setY(getY() + getHeight() / 2);
		// The world transform must be updated after moving the skeleton and before drawing, or the
		// draw uses the old position.
		skeleton.updateWorldTransform();
		skeleton.getColor().a = getColor().a * parentAlpha;
		// The renderer takes a SpriteBatch, so any other Batch type fails with a
		// ClassCastException.
		renderer.draw((SpriteBatch)batch, skeleton);
	}
}
