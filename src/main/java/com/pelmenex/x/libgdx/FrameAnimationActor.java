package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pelmenex.x.graphics.FrameAnimation;

/**
 * Simple actor that provides basic frame animation.
 */
public class FrameAnimationActor extends TextureActor implements FrameAnimation.FrameAnimationListener {
	private FrameAnimation frameAnimation;
	private boolean resizeFrames = false;
	
	/**
	 * @param frameAnimation can be null.
	 */
	public FrameAnimationActor(FrameAnimation frameAnimation) {
		this.frameAnimation = frameAnimation;
		if (frameAnimation != null) {
			frameAnimation.setListener(this);
		}
	}
	
	public FrameAnimationActor() {
		this(null);
	}
	
	/**
	 * Sets if should resize the actor after applying a new texture.
	 */
	public void setResizeFrames(boolean resize) {
		resizeFrames = resize;
	}
	
	public boolean isResizingFrames() {
		return resizeFrames;
	}
	
	/**
	 * Sets the frame animation for the actor. Can be null.
	 */
	public void setFrameAnimation(FrameAnimation frameAnimation) {
		// goToFrame reapplies the current frame, so the new animation's texture shows right away.
		// The listener must be set first for onApplyFrame to fire.
		if (frameAnimation != null) {
			frameAnimation.setListener(this);
			frameAnimation.goToFrame(frameAnimation.getCurrentFrame());
		}
		this.frameAnimation = frameAnimation;
	}
	
	/**
	 * Returns the current set (can be null).
	 */
	public FrameAnimation getFrameAnimation() {
		return frameAnimation;
	}
	
	@Override public void act(float delta) {
		super.act(delta);
		if (frameAnimation != null) {
			frameAnimation.update(delta);
		}
	}
	
	/**
	 * The size is captured before setRegion. When resizeFrames is false it is restored, so the
	 * actor keeps its size across frames.
	 */
	@Override public void onApplyFrame(FrameAnimation frameAnimation, TextureRegion frame) {
		float w = getWidth();
		float h = getHeight();
		
		setRegion(frame);
		
		if (!resizeFrames) {
			setSize(w, h);
		}
	}
	
	@Override public void onPlayed(FrameAnimation animation) {}
	@Override public void onPaused(FrameAnimation animation) {}
	@Override public void onRepeated(FrameAnimation animation, int loop) {}
	@Override public void onStopped(FrameAnimation animation) {}
	@Override public void onRestarted(FrameAnimation animation) {}
}
