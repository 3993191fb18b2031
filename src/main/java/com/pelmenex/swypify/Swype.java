/*
 * Builds one row of obstacles: a Group of up to two SwypeBlocks that init fills at random with
 * textures, pooled skeletons and directions. SwypeContainer takes rows from a pool and sets their
 * width and listener before init, which reads that width. collide tests the character against the
 * attached blocks. reset runs when the row is freed back to the pool; it resets the blocks and
 * detaches them.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.esotericsoftware.spine.SkeletonRenderer;

public class Swype extends Group implements Pool.Poolable{
	
	private SwypeBlock leftBlock;
	private SwypeBlock rightBlock;
	private SwypeDirections directions;
	private HealthBar healthBar;
	private GameAssets assets;
	
	public Swype(SkeletonRenderer skeletonRenderer, SwypeDirections directions, GameAssets gameAssets, float scale, ScoreLabel scoreLabel, HealthBar healthBar, GameContainer gameContainer) {
		this.directions = directions;
		this.healthBar = healthBar;
	
		leftBlock = new SwypeBlock(skeletonRenderer, gameAssets, scale, scoreLabel, gameAssets.BlockSounds, gameContainer);
		rightBlock = new SwypeBlock(skeletonRenderer, gameAssets, scale, scoreLabel, gameAssets.BlockSounds, gameContainer);
		assets = gameAssets;
		
		setTransform(false);
	}
	
	public void setListener(SwypeBlock.SwypeBlockListener listener) {
		leftBlock.setListener(listener);
		rightBlock.setListener(listener);
	}
	
	/**
	 * Only attached, enabled blocks are tested, the left one first. hitBlock disables the block it
	 * hits, so one call hits at most one block, and that block is not hit again until it is reset.
	 */
	public boolean collide(Rectangle rect) {
		boolean coll = false;
		
		if(leftBlock.hasParent() && !leftBlock.isDisabled()) coll = rect.overlaps(leftBlock.getBounds());
		
		if(coll) {
			healthBar.hit();
			leftBlock.hitBlock();
			return true;
		} else if(rightBlock.hasParent() && !rightBlock.isDisabled() && rect.overlaps(rightBlock.getBounds())){
			healthBar.hit();
			rightBlock.hitBlock();
			return true;
		} else {
			return false;
		}
	}
	
	public void init() {
		boolean horizontal = MathUtils.randomBoolean();
		boolean singleton = MathUtils.randomBoolean();
		boolean secondFirst = MathUtils.randomBoolean();
		
		if(singleton) {
			//only one block, from left or right or top or bottom
			int rand = MathUtils.random(0, 2);
			
			// rand indexes the texture, skeleton-pool and animation arrays alike, which keeps the
			// three matched.
			if(horizontal) leftBlock.init(secondFirst ? directions.Right : directions.Left, assets.BlocksHorizontal[rand], assets.BlockHorizontalPools[rand].obtain(), assets.BlockHorizontalAnimations[rand]);
			else leftBlock.init(secondFirst ? directions.Up : directions.Down, assets.BlocksVertical[rand], assets.BlockVerticalPools[rand].obtain(), assets.BlockVerticalAnimations[rand]);
			
			leftBlock.setX(MathUtils.random(getWidth() - leftBlock.getWidth()));
		} else {
			//two blocks, either both horizontal or both vertical
			int leftBlockNr = MathUtils.random(2);
			int rightBlockNr;
			// The two indices never sum to more than 2: left 1 allows right 0 or 1, and left 2
			// forces right 0.
			if(leftBlockNr == 1) {
				rightBlockNr = MathUtils.random(0,1);
			} else if(leftBlockNr == 2) {
				rightBlockNr = 0;
			} else {
				rightBlockNr = MathUtils.random(0, 2);
			}
			
			if(horizontal) {
				leftBlock.init(directions.Right, assets.BlocksHorizontal[leftBlockNr], assets.BlockHorizontalPools[leftBlockNr].obtain(), assets.BlockHorizontalAnimations[leftBlockNr]);
				rightBlock.init(directions.Left, assets.BlocksHorizontal[rightBlockNr], assets.BlockHorizontalPools[rightBlockNr].obtain(), assets.BlockHorizontalAnimations[rightBlockNr]);
			} else {
				leftBlock.init(secondFirst ? directions.Up : directions.Down, assets.BlocksVertical[leftBlockNr], assets.BlockVerticalPools[leftBlockNr].obtain(), assets.BlockVerticalAnimations[leftBlockNr]);
				rightBlock.init(secondFirst ? directions.Down : directions.Up, assets.BlocksVertical[rightBlockNr], assets.BlockVerticalPools[rightBlockNr].obtain(), assets.BlockVerticalAnimations[rightBlockNr]);
			}
			
			// Example: a 500 wide row with blocks 100 and 150 wide gives freeWidth 250. With
			// leftBlockX 100 the left block ends at 200, and the right block starts at 350 minus
			// less than 150, so past 200, and the blocks do not overlap.
			final float freeWidth = getWidth() - rightBlock.getWidth() - leftBlock.getWidth();
			final float leftBlockX = MathUtils.random(freeWidth);
			leftBlock.setX(leftBlockX);
			rightBlock.setX(getWidth() - rightBlock.getWidth() - MathUtils.random(freeWidth - leftBlockX));
			
			addActor(rightBlock);
		}
		
		addActor(leftBlock);
		setHeight(leftBlock.getHeight());
	}

	@Override
	public void reset() {
		// clearChildren detaches both blocks, so hasParent is false for any block the next init
		// does not add.
		leftBlock.setX(0);
		rightBlock.reset();
		leftBlock.reset();
		
		clearChildren();
	}
	
}
