/*
 * Drives one swipeable obstacle: a Group stacking the block texture, an arrow or round icon, a
 * Spine destruction animation and, while the tutorial counter allows, a hand hint. Swype calls
 * init for each use and reset when the block is returned. Touch listeners capture one pointer and
 * add up drag progress; dropping below 0.5, or a fling the direction accepts, runs destroyBlock,
 * while a collision runs hitBlock. Both disable the block and play the skeleton playback, whose
 * step at position 1 detaches the block from its row.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Pools;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.debug.Log;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.playback.steps.PlaybackSteps;
import com.pelmenex.x.spine.NewSkeletonActor;
import com.pelmenex.x.spine.SkeletonPool;
import com.pelmenex.x.step.Steps;

public class SwypeBlock extends Group{
	
	public final static float REF_ALPHA  = 0.7f;
	private final static float MIN_VALUE = 0.4f;
	/**
	 * Static, so all blocks share one shake; hitBlock does not start a new shake while one is
	 * running.
	 */
	public final static CameraEffectLauncher camEffect = new CameraEffectLauncher();
	
	private GameAssets gameAssets;
	private SwypeBlockListener listener;
	private Sound[] blockSound;
	private ScoreLabel scoreLabel;
	private GameContainer gameContainer;
	
	private TextureActor block, arrow = new TextureActor();
	private float scale;
	
	private NewSkeletonActor skelActor = new NewSkeletonActor();
	private SkeletonPool.PooledSkeleton blockSkeleton;
	
	private SwypeDirection direction;
	private Rectangle bounds = new Rectangle();
	
	private float lastX, lastY;
	private float touchX, touchY;
	/**
	 * Starts at 1 and changes only on accepted drags; a rejected fling restores it to 1.
	 */
	private float swypeProgress = 1f;
	private HandTutorial handTutorial;
	
	/**
	 * -1 means no pointer is captured.
	 */
	private int pointer = -1;
	private boolean disabled = false;
	
	public SwypeBlock(SkeletonRenderer skeletonRenderer, GameAssets gameAssets, float scale, ScoreLabel scoreLabel, Sound[] blockSound, GameContainer gameContainer) {
		this.gameAssets = gameAssets;
		this.gameContainer = gameContainer;
		
		// once the destruction animation ends: remove the block, rewind and stop
		Playback playback = new Playback();
        // Detaching makes Swype.collide skip the block. The playback stays paused until hitBlock
        // or destroyBlock rewinds it to 0 and plays it.
        playback.addStep(1f, Steps.repeat(
        		Steps.sequence(
        			Steps.run(
        				new Runnable() {
							@Override
							public void run() {
								Log.trace(this, "Remove called.");
								remove();
							}
						}
        			),
        			PlaybackSteps.jump(0f), 
        			PlaybackSteps.play(false)
        		)
        ));
        playback.setPlay(false);
		
        skelActor.setPlayback(playback);
        skelActor.setRenderer(skeletonRenderer);
        
		
		block = new TextureActor();
		this.scale = scale;
		
		this.blockSound = blockSound;
		this.scoreLabel = scoreLabel;
		
		addActor(block);
		addActor(arrow);
		addActor(skelActor);
		
		if(gameAssets.User.tutorialTimes <= 10) {
			handTutorial = new HandTutorial(gameAssets.Touch);
			addActor(handTutorial);
		}
		
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!disabled && SwypeBlock.this.pointer == -1) {
					SwypeBlock.this.pointer = pointer;
					
					// Uses screen coordinates, with Y flipped to point up, rather than the local x
					// and y, so positions do not shift as the block scrolls under the finger.
					touchX = Gdx.input.getX(pointer);
					touchY = Gdx.graphics.getHeight() - Gdx.input.getY(pointer);
					
					lastX = touchX;
					lastY = touchY;
					
					if(listener != null) {
						listener.onTouched(SwypeBlock.this);
					}
					
					return true;
				}
				
				return false;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if(disabled) return;
				
				final float currentX = Gdx.input.getX(pointer);
				final float currentY = Gdx.graphics.getHeight() - Gdx.input.getY(pointer);
				
				final float deltaX = currentX - lastX;
				final float deltaY = currentY - lastY;
				
				// lastX and lastY advance even when canDrag rejects the step, so each delta covers
				// one event only.
				if(direction.canDrag(currentX - touchX, currentY - touchY, deltaX, deltaY)) {
					swypeProgress += direction.getProgress(SwypeBlock.this, deltaX, deltaY);
					
					if(swypeProgress < 0.5f) {
						destroyBlock();
					}
				}
				
				lastX = currentX;
				lastY = currentY;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				SwypeBlock.this.pointer = -1;
			}
		});
		
		addListener(new ActorGestureListener() {
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				if(disabled) return;
				
				if(direction.canFling(velocityX, velocityY)) {
					destroyBlock();
				} else {
					swypeProgress = 1f;
				}
			}
		});
		
		camEffect.init(gameContainer);
	}
	
	/**
	 * A set listener shows the round icon and no listener shows the direction arrow. Before the
	 * first init, direction is null and the arrow is left unchanged.
	 */
	public void setListener(SwypeBlockListener listener) {
		this.listener = listener;
		
		if(listener != null) {
			arrow.setRegion(gameAssets.RoundIcon);
			arrow.scaleSize(scale);
			
		} else {
			if(direction != null) {
				arrow.setRegion(direction.arrow);
				arrow.scaleSize(scale);
			}
		}
	}
	
	/**
	 * Collision path: unlike destroyBlock, it adds no score and no blocksSwyped count, and it
	 * plays the hit sound.
	 */
	public void hitBlock() {
		if(!camEffect.isShaking()) {
			camEffect.startShake(0.25f, 0.05f);
		}
		
		arrow.setVisible(false);
		block.setVisible(false);
		
		skelActor.setVisible(true);
		skelActor.getPlayback().setPlay(true);
		skelActor.getPlayback().setPosition(0f);
		
		if(handTutorial != null) {
			handTutorial.clearActions();
			handTutorial.getColor().a = 0f;
		}
		
		XAudio.playSound(gameAssets.HitSound);
		XAudio.vibrate(10);
		
		destroy();
	}
	
	public void destroyBlock() {	
		arrow.setVisible(false);
		block.setVisible(false);
		
		skelActor.setVisible(true);
		skelActor.getPlayback().setPlay(true);
		skelActor.getPlayback().setPosition(0f);
		
		gameAssets.Game.blocksSwyped++;
		
		if(handTutorial != null) {
			handTutorial.clearActions();
			handTutorial.getColor().a = 0f;
		}
		
		// random(int) includes its bound, so any of the sounds can be chosen.
		XAudio.playSound(blockSound[MathUtils.random(blockSound.length-1)]);
		XAudio.vibrate(10);
		scoreLabel.blockScore();
		
		destroy();
		
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		bounds.setWidth(width);
		
		// Reads the arrow's width, so the arrow must be sized first, as init does.
		arrow.setX(width/2f - arrow.getWidth()/2f);
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		bounds.setHeight(height);
		// The arrow's center sits at one third of the height for horizontal blocks and at two
		// thirds (height / 1.5) for vertical ones.
		if(direction.direction.isHorizontal()) {
			arrow.setY(height/3f - arrow.getHeight()/2f	);
		} else {
			arrow.setY(height/1.5f - arrow.getHeight()/2f);
		}
	}
	
	@Override
	public void setSize(float width, float height) {
		setWidth(width);
		setHeight(height);
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	/**
	 * Writes the stage position of the local origin into the one reused rectangle, whose size
	 * comes from setWidth and setHeight. The next call overwrites it.
	 */
	public Rectangle getBounds() {
		Vector2 vector = Pools.obtain(Vector2.class);
		localToStageCoordinates(vector.set(0f, 0f));
		
		bounds.x = vector.x;
		bounds.y = vector.y;
		
		Pools.free(vector);
		
		return bounds;
	}
	
	public void destroy() {
		// A disabled block ignores touches, drags and flings, and Swype.collide skips it.
		disabled = true;
	}
	
	public interface SwypeBlockListener {
		void onTouched(SwypeBlock block);
	}
	
	public void init(SwypeDirection direction, TextureRegion blockRegion, SkeletonPool.PooledSkeleton skeleton, Animation animation) {
		skelActor.getPlayback().setPosition(0f);
		skelActor.setVisible(false);
		
		block.setVisible(true);
		arrow.setVisible(true);
		
		skelActor.setSkeleton(skeleton);
		
		skelActor.setAnimation(animation);
		blockSkeleton = skeleton;
		
		block.setRegion(blockRegion);
		block.scaleSize(scale);
		
		arrow.setRegion(listener == null ? direction.arrow : gameAssets.RoundIcon);
		arrow.scaleSize(scale);
		
		final float blockWidth = block.getWidth();
		final float blockHeight = block.getHeight();
		
		// must be set before setHeight, which reads it
		this.direction = direction;
		
		setWidth(blockWidth);
		setHeight(blockHeight);
		setOrigin(blockWidth/2f, blockHeight/2f);
		
		// The counter lives on the shared User, so every block's init advances it. At 10 the hint
		// plays and the counter becomes 11, and later inits remove the hint.
		if(handTutorial != null) {
			if(gameAssets.User.tutorialTimes > 10) {
				handTutorial.remove();
			} else {
				handTutorial.tutorialize(direction.direction, blockWidth, blockHeight);
				gameAssets.User.tutorialTimes++;
			}
		}
		
		skelActor.setPosition(blockWidth/2f, blockHeight/2f);
	}

	public void reset() {
		// With no listener, the next init shows the direction arrow unless setListener is called
		// before it.
		listener = null;
		
		skelActor.getPlayback().setPosition(0f);
		
		swypeProgress = 1f;
		
		// Setting the field to null after freeing keeps a repeated reset from freeing the skeleton
		// twice.
		if(blockSkeleton != null) {
			blockSkeleton.free();
			blockSkeleton = null;
		}
		
		disabled = false;
		
		clearActions();
		getColor().a = 1f;
		setScale(1f);
	}
	
}
