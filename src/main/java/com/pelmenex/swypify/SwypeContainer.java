/*
 * Scrolls the obstacle field: act moves an inner group up by difficulty.pixelsPerSecond and
 * creates a pooled Swype just below the bottom edge each time the scrolled distance reaches
 * blockInterval. Every three seconds it frees rows and power-ups that have passed the top.
 * createSwype sometimes adds a power-up ahead of the new row. collide checks the character against
 * power-ups, which are taken, and then against rows. reset frees them all and rewinds the scroll.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.libgdx.TextureActor;

public class SwypeContainer extends Group{
	
	private static final float CLEANUP_INTERVAL = 3f;
	private static final float POWERUP_CHANCE = 0.2f;
	
	private GameAssets gameAssets;
	private SkeletonRenderer renderer;
	private GameContainer gameContainer;
	private Character character;
	private float scale;
	private ScoreLabel scoreLabel;
	private HealthBar healthBar;
	private Difficulty difficulty;
	private SwypeBlock.SwypeBlockListener activeListener;
	private SwypeDirections swypeDirections;
	private Group container;
	private float cleanupStateTime = 0f;
	private float blockDelta = 0f;
	private boolean move = true;
	
	private Item.HealthItem healthItem;
	private Item.MinotaurItem minotaurItem;
	private Item.AxeItem axeItem;
	
	private Array<ItemActor> powerUps = new Array<ItemActor>(20);
	private Array<Swype> swypes = new Array<Swype>(20);
	
	/**
	 * newObject reads fields that the constructor assigns later. It only runs through obtain in
	 * createSwype, after construction.
	 */
	private Pool<Swype> swypePool = new Pool<Swype> (50) {
		@Override
		public Swype newObject() {
			return new Swype(renderer, swypeDirections, gameAssets, scale, scoreLabel, healthBar, gameContainer);
		}
	};
	
	public SwypeContainer(SkeletonRenderer skeletonRenderer, float scale, GameAssets gameAssets, ScoreLabel scoreLabel, HealthBar healthBar, Difficulty difficulty, GameContainer gameContainer, GameScreen gameScreen, Message message, Character character) {
		this.character = character;
		this.container = new Group();
		
		healthItem = new Item.HealthItem(healthBar, gameAssets);
		minotaurItem = new Item.MinotaurItem(gameAssets, healthBar, gameScreen, gameAssets.Themes, message, gameAssets.User, difficulty, gameContainer, scoreLabel);
		axeItem = new Item.AxeItem(gameScreen, gameAssets, message, gameAssets.User, this, character, scale);
		
		this.gameContainer = gameContainer;
		this.renderer = skeletonRenderer;
		this.gameAssets = gameAssets;
		this.scale = scale;
		this.scoreLabel = scoreLabel;
		this.healthBar = healthBar;
		this.difficulty = difficulty;
		this.swypeDirections = new SwypeDirections(gameAssets.BlockHorizontal25.getRegionHeight(), 150f*Config.refResolution.getScale(), gameAssets, new Color(1, 1, 1, 1), new Color(1, 1, 1, 1), new Color(1, 1, 1, 1), new Color(1, 1, 1, 1));
		
		addActor(container);
	}
	
	/**
	 * Kept for rows created later, and pushed to each live row now.
	 */
	public void setListener(SwypeBlock.SwypeBlockListener listener) {
		activeListener = listener;
		
		for(Swype swype : swypes) {
			swype.setListener(listener);
		}
	}
	
	public SwypeBlock.SwypeBlockListener getListener() {
		return activeListener;
	}
	
	public void applyTheme(GameTheme gameTheme) {
		// Every row shares this one SwypeDirections, so these in-place color changes reach
		// existing blocks too.
		swypeDirections.Down.color.set(gameTheme.DownColor);
		swypeDirections.Up.color.set(gameTheme.UpColor);
		swypeDirections.Left.color.set(gameTheme.LeftColor);
		swypeDirections.Right.color.set(gameTheme.RightColor);
	}
	
	public void setMove(boolean move) {
		this.move = move;
	}
	
	/**
	 * Power-ups are tested first, with an edge-inclusive box overlap in stage coordinates. A
	 * touched one is taken and dropped from the list, and i and n step back so the next one is not
	 * skipped. The first row that reports a hit ends the search.
	 */
	public boolean collide(Character character) {
		Rectangle rect = character.getBounds();
		
		final Vector2 vec = Pools.obtain(Vector2.class);
		
		for(int i = 0, n = powerUps.size; i < n; i++) {
			ItemActor pu = powerUps.get(i);
			vec.set(0f, 0f);
			
			pu.localToStageCoordinates(vec);
			
			final float puX = vec.x;
			final float puY = vec.y;
			
			if(puX <= rect.x + rect.width && puX + pu.getWidth() >= rect.x && puY <= rect.y + rect.height && puY + pu.getHeight() >= rect.y) {
				character.glow();
				pu.take();
				powerUps.removeIndex(i);
				i--;
				n--;
			}
		}
		
		Pools.free(vec);
		
		for(Swype block : swypes) {
			if(block.collide(rect)) {
				return true;
			}
		}
		
		return false;
	}
	
	public Group getContainer() {
		return container;
	}
	
	public void createSwype() {
		float random = MathUtils.random(0f, 1f);
		boolean createPowerup = false;
		Item item = null;
		// Only a 20% roll with no power-up listed gets a second roll. That roll picks the axe
		// below 0.25, the minotaur up to 0.5 and health otherwise; an unavailable item leaves a
		// plain row.
		if(random < POWERUP_CHANCE && powerUps.size == 0) {
			random = MathUtils.random(0f, 1f);
			
			if(random < 0.25f) {
				item = axeItem;
			} else if(random < 0.5f && random >= 0.25f) {
				item = minotaurItem;
			} else {
				item = healthItem;
			}
			
			createPowerup = item.isAvailable();
		}
		
		Swype swype = swypePool.obtain();
		swype.setListener(activeListener);
		// Width is set before init, which places the blocks within it.
		swype.setWidth(getWidth());
		swype.init();
		
		if(createPowerup) {
			ItemActor powerUp = Pools.obtain(ItemActor.class);
			powerUp.setRotation(0f);
			powerUp.setRegion(item.getIcon());
			powerUp.scaleSize(scale);
			powerUp.setItem(item);
			powerUp.clearActions();
			powerUp.addAction(powerUp.getItem().getAnimation(powerUp));
			// -container.getY() is the container-local Y of this group's bottom. With the
			// container at 300 and a 50 high power-up, the power-up sits at -350 and scrolls into
			// view.
			powerUp.setPosition(getWidth() / 2f - powerUp.getWidth() / 2f, -container.getY() - powerUp.getHeight());
			
			// push the swype as well
			swype.setY(powerUp.getY()-swype.getHeight() * 1.1f);
			container.addActor(swype);
			container.addActor(powerUp);
			powerUps.add(powerUp);
			
			swypes.add(swype);
		} else {
			swype.setY(-container.getY() - swype.getHeight());
			container.addActor(swype);
			swypes.add(swype);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// super.act always runs, so child actions go on while scrolling, scoring, spawning and
		// cleanup are paused.
		if(move) {
			float pixels = difficulty.pixelsPerSecond * delta;
			blockDelta += pixels;
			
			container.moveBy(0f, pixels);
			scoreLabel.tickScore();
			
			float height = getHeight();
			
			cleanupStateTime += delta;
			if(blockDelta >= difficulty.blockInterval) {
				createSwype();
				// The new row is last in swypes. With an interval of 200 and a 100 high row, the
				// next spawn waits 350 pixels.
				blockDelta = -swypes.peek().getHeight()*1.5f;
			}
			
			if(cleanupStateTime >= CLEANUP_INTERVAL) {
				Vector2 vecTransform = Pools.obtain(Vector2.class); //freed at the end of it
				
				// swypes cleanup
				{
					for(int i = 0, n = swypes.size; i < n; i++) {
						Swype block = swypes.get(i);
						// An origin above this group's height means the row's bottom edge has
						// passed the top. free runs Swype.reset, which returns the skeletons and
						// detaches the blocks, before the row leaves the container.
						if(block.localToAscendantCoordinates(this, vecTransform.set(0f,0f)).y > height) {
							swypePool.free(block);
							block.remove();
							swypes.removeIndex(i);
							i--;
							n--;
						}
					}
				}
				// power ups cleanup
				{
					for(int i = 0, n = powerUps.size; i < n; i++) {
						TextureActor powerUp = powerUps.get(i);
						if(powerUp.localToAscendantCoordinates(this, vecTransform.set(0f,0f)).y > height) {
							Pools.free(powerUp);
							powerUp.remove();
							powerUps.removeIndex(i);
							i--;
							n--;
						}
					}
				}
				
				Pools.free(vecTransform);
				
				// we will mark our cleanup as done
				cleanupStateTime = 0f;
			}
		}
	}
	
	public void reset() {
		container.setY(0f);
		
		for(int i = 0, n = swypes.size; i < n; i++) {
			// n is read once and index 0 is always taken, so every row is freed.
			Swype block = swypes.get(0);
			swypePool.free(block);
			block.remove();
			swypes.removeIndex(0);
		}
		// Each item frees itself to the pool as it is removed.
		for(ItemActor powerUp : powerUps) {
			powerUp.remove();
		}
		powerUps.clear();
		
		move = true;
		
		minotaurItem.reset();
		axeItem.reset();
	}

}
