/*
 * Wraps a Spine skeleton as a scene2d actor. Each act copies the actor's color, rotation and scale
 * onto the skeleton and its root bone, centres the root bone on the actor's scaled bounds and
 * recomputes world transforms. draw then hands the skeleton to the renderer with the batch tinted
 * by the actor's color. The constructor and setSkeleton are the only places that assign skeleton
 * and rootBone, and both set them together.
 */
package com.pelmenex.x.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

public class SkeletonActor extends Actor{
	private final SkeletonRenderer renderer;
	
	private Skeleton skeleton;
	/**
	 * Kept in step with skeleton: null whenever skeleton is null.
	 */
	private Bone rootBone;

	public SkeletonActor(final SkeletonRenderer renderer){
		this(renderer, null);
	}

	public SkeletonActor(final SkeletonRenderer renderer, final Skeleton skeleton) {
		this.renderer = renderer;
		this.skeleton = skeleton;

		if(skeleton != null) {
			rootBone = skeleton.getRootBone();
		} else {
			rootBone = null;
		}
	}
	
	public void setSkeleton(final Skeleton skeleton){
		this.skeleton = skeleton;

		if(skeleton != null) {
			rootBone = skeleton.getRootBone();
		} else {
			rootBone = null;
		}
	}
	
	public Skeleton getSkeleton(){
		return skeleton;
	}
	
	public Bone getRootBone(){
		return rootBone;
	}
	
	public SkeletonRenderer getRenderer(){
		return renderer;
	}
	
	@Override
	public void act (final float delta) {
		super.act(delta);
		if(skeleton == null) return;

		final float scaleX = getScaleX();
		final float scaleY = getScaleY();
		skeleton.getColor().set(getColor());
		rootBone.setRotation(getRotation());
		rootBone.setScaleX(scaleX);
		rootBone.setScaleY(scaleY);

		// The size is scaled so the centre follows the drawn size; for example, width 100 at
		// scaleX 0.5 puts the root at x + 25.
		final float actorWidth = getWidth() * scaleX;
		final float actorHeight = getHeight() * scaleY;

		// With a zero or negative scaled size, such as an actor with no size, the root sits at the
		// actor's x and y instead of a centre.
		rootBone.setX(actorWidth > 0 ? getX() + actorWidth / 2 : getX());
		rootBone.setY(actorHeight > 0 ? getY() + actorHeight / 2 : getY());
		skeleton.updateWorldTransform();
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		if(skeleton == null) return;

		final Color color = getColor();
		// The tint carries parentAlpha, so fading a parent group also fades the skeleton.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		renderer.draw((SpriteBatch)batch, skeleton);
	}
}
