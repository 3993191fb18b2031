package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.libgdx.TemporalParticleEffectActor;
import com.pelmenex.x.spine.SkeletonActor;

/**
 * The player's character. Its size is the character's base size and its scale the one it is set
 * with, so it is drawn scaledWidth by scaledHeight from its position, over its shadow. It glows
 * when it takes an item, flashes when hit and leaves the run when it dies.
 */
public class Character extends SkeletonActor {
	private final GameAssets assets;
	private final Rectangle bounds = new Rectangle();
	private final Vector2 point = new Vector2();
	private CharacterData data;
	private TextureRegion shadow;
	private Animation secAnimation;
	private float secTime;
	private Runnable secRunnable;
	private boolean glowing, hurt;

	public float scaledWidth, scaledHeight;

	public Character(SkeletonRenderer renderer, GameAssets assets) {
		super(renderer);
		this.assets = assets;
	}

	public void setChar(CharacterData data, float scale, TextureRegion shadow) {
		this.data = data;
		this.shadow = shadow;
		secAnimation = null;
		// Each character gets a skeleton of its own, so characters made from the same data never
		// share a pose.
		setSkeleton(new Skeleton(data.skeleton));
		setSize(data.base.x, data.base.y);
		setScale(scale);
		// With a base width of 80 and a scale of 1.5, scaledWidth is 120.
		scaledWidth = data.base.x * scale;
		scaledHeight = data.base.y * scale;
	}

	public CharacterData getData() {
		return data;
	}

	/**
	 * @return the character's box on the stage; the same rectangle each call.
	 */
	public Rectangle getBounds() {
		// point and bounds are reused, so the rectangle returned earlier changes on the next call.
		localToStageCoordinates(point.set(0, 0));
		return bounds.set(point.x, point.y, scaledWidth, scaledHeight);
	}

	/**
	 * Plays an animation once over the character's pose.
	 */
	public void setSecAnimation(Animation animation) {
		secAnimation = animation;
		secTime = 0;
	}

	/**
	 * Runs once the animation set with {@link #setSecAnimation(Animation)} ends.
	 */
	public void setSecRunnable(Runnable runnable) {
		secRunnable = runnable;
	}

	public void glow() {
		// The effect is shared through assets. reset(false) restarts it and keeps its scaling.
		assets.GlowEffect.reset(false);
		glowing = true;
	}

	public void hit() {
		XAudio.playSound(data.hitSound);
		assets.HitEffect.reset(false);
		hurt = true;
	}

	/**
	 * Screams, explodes and leaves the run.
	 */
	public void die() {
		XAudio.playSound(data.endSound);
		TemporalParticleEffectActor explosion = new TemporalParticleEffectActor(assets.ExplosionEffect);
		explosion.setPosition(getX() + scaledWidth / 2, getY() + scaledHeight / 2);
		getParent().addActor(explosion);
		// Cleared so that a character added again later shows neither effect from before.
		glowing = hurt = false;
		remove();
	}

	@Override
	public void act(float delta) {
		Skeleton skeleton = getSkeleton();
		if (skeleton != null) {
			// Back to the setup pose each frame, so the sec animation lays over a fresh pose and
			// leaves nothing once it ends.
			skeleton.setToSetupPose();
			if (secAnimation != null) {
				secTime += delta;
				secAnimation.apply(skeleton, 0, secTime, false, null);
				if (secTime >= secAnimation.getDuration()) {
					secAnimation = null;
				}
			}
		}
		// Runs only when no sec animation plays, which includes the frame it ends on. It is
		// cleared before running, so the runnable can set a new one.
		if (secAnimation == null && secRunnable != null) {
			Runnable runnable = secRunnable;
			secRunnable = null;
			runnable.run();
		}
		super.act(delta);
		// The short-circuit updates an effect only while it shows, and stops it for good once it
		// completes.
		glowing = glowing && update(assets.GlowEffect, delta);
		hurt = hurt && update(assets.HitEffect, delta);
	}

	/**
	 * @return false once the effect is complete.
	 */
	private boolean update(ParticleEffect effect, float delta) {
		effect.setPosition(getX() + scaledWidth / 2, getY() + scaledHeight / 2);
		effect.update(delta);
		return !effect.isComplete();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (shadow != null) {
			float shadowWidth = scaledWidth;
			// The shadow keeps its region's aspect: a 64 by 16 region under a 120-wide character
			// is 30 high. It is drawn half below the character's y.
			float shadowHeight = shadow.getRegionHeight() * shadowWidth / shadow.getRegionWidth();
			batch.setColor(1, 1, 1, getColor().a * parentAlpha);
			batch.draw(shadow, getX(), getY() - shadowHeight / 2, shadowWidth, shadowHeight);
		}
		super.draw(batch, parentAlpha);
		if (glowing) {
			assets.GlowEffect.draw(batch);
		}
		if (hurt) {
			assets.HitEffect.draw(batch);
		}
	}
}
