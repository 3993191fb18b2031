/*
 * Drives a headless game into a run with a fixed random seed and checks what each power-up item
 * does to the health bar, the character, the difficulty speed and the block container. Private
 * state is read through HeadlessGame.field, and time moves only when game.frames is called, so
 * every wait and check is counted in frames. The setup builds the game and takes the run's screen,
 * container, health bar and character before each test, and exit tears it down after.
 */
package com.pelmenex.swypify;

import static com.pelmenex.swypify.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.spine.RegionAttachment;
import com.esotericsoftware.spine.Skeleton;
import com.pelmenex.x.libgdx.TextureActor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ItemsTest {
	private HeadlessGame game;
	private GameScreen screen;
	private SwypeContainer container;
	private HealthBar health;
	private Character character;

	@Before
	public void start() {
		// The seed is set before the game is built so the random draws made while it starts and
		// runs repeat in every test.
		MathUtils.random.setSeed(7);
		game = new HeadlessGame(true).toMenu();
		screen = game.play();
		container = field(screen, "swypeContainer");
		health = field(screen, "healthBar");
		character = field(screen, "character");
	}

	@After
	public void exit() {
		game.exit();
	}

	@Test
	public void theCharacterTakesAnItemItRunsInto() {
		// Blocks then cost no lives, so the run lasts long enough for an item to spawn and reach
		// the character.
		health.setHittable(false);
		Array<ItemActor> items = field(container, "powerUps");
		int frames = 0;
		// Both waits share one counter, so together they give up after 5000 frames; if no item
		// ever spawns, items.first() throws on the empty array and the test fails there.
		while (items.size == 0 && frames++ < 5000) {
			game.frames(1);
		}
		ItemActor item = items.first();
		while (!item.isTaken() && frames++ < 5000) {
			game.frames(1);
		}
		assertTrue(item.isTaken());
		assertTrue((Boolean) field(character, "glowing"));
		// Thirty more frames let the taken item leave the stage and go back to its pool, so the
		// next obtain from that pool returns the very same object.
		game.frames(30);
		assertFalse(item.hasParent());
		assertSame(item, Pools.obtain(ItemActor.class));
	}

	@Test
	public void theHealthItemGivesALifeUpToFive() {
		// The run starts with three lives: the first take gives a fourth, the next two stop at
		// five, and at five the item is no longer offered.
		Item.HealthItem item = field(container, "healthItem");
		assertTrue(item.isAvailable());
		item.take();
		assertEquals(4, health.getHealth());
		item.take();
		item.take();
		assertEquals(5, health.getHealth());
		assertFalse(item.isAvailable());
	}

	@Test
	public void theMinotaurRunsFastAndUnhurtForTenSecondsThenStaysUnhurtForTwoMore() {
		Difficulty difficulty = field(screen, "difficulty");
		Item.MinotaurItem item = field(container, "minotaurItem");
		GameAssets assets = game.assets();
		game.blockOnScreen(screen);
		// As when it is taken, no other item is about.
		Array<ItemActor> items = field(container, "powerUps");
		for (ItemActor other : items) {
			other.remove();
		}
		items.clear();
		// Speed before the item, so the tripling and the later return can be compared against it.
		float speed = difficulty.pixelsPerSecond;
		item.take();
		assertEquals(speed * 3, difficulty.pixelsPerSecond, 0.001f);
		assertSame(assets.CharGreen, character.getData());
		assertTrue(((Message) field(screen, "message")).hasParent());
		assertTrue(SwypeBlock.camEffect.isShaking());
		assertFalse(item.isAvailable());
		assertFalse(((Item.AxeItem) field(container, "axeItem")).isAvailable());
		// One hit from three lives still leaves three while the minotaur runs.
		health.hit();
		assertEquals(3, health.getHealth());

		// Ten seconds are 600 frames at 60 a second; 610 leaves a margin, and the speed only has
		// to be back within 1.
		game.frames(610);
		assertEquals(speed, difficulty.pixelsPerSecond, 1f);
		assertSame(assets.CharBlue, character.getData());
		assertFalse(SwypeBlock.camEffect.isShaking());
		int lives = health.getHealth();
		// Right after the ten seconds a hit still costs nothing.
		health.hit();
		assertEquals(lives, health.getHealth());

		// 130 more frames, 740 in all, pass the two extra seconds: the item is offered again and a
		// hit takes one life.
		game.frames(130);
		assertTrue(item.isAvailable());
		lives = health.getHealth();
		health.hit();
		assertEquals(lives - 1, health.getHealth());
	}

	@Test
	public void theAxeIsThrownAtEachTouchedBlockForTenTouches() {
		health.setHittable(false);
		Item.AxeItem item = field(container, "axeItem");
		assertTrue(item.isAvailable());
		item.take();
		// While the axe is held the item itself is the container's listener, so it is the one that
		// receives the block touches.
		assertSame(item, container.getListener());
		assertSame(region("P1ArmAxe"), arm());

		// Each of the ten touches must break its block within 40 frames, and every block shown
		// meanwhile carries the round icon in place of its arrow.
		for (int touches = 1; touches <= 10; touches++) {
			SwypeBlock block = game.blockOnScreen(screen);
			TextureActor arrow = field(block, "arrow");
			assertSame(game.assets().RoundIcon, ((TextureRegionDrawable) arrow.getDrawable()).getRegion());
			game.touch(block);
			game.frames(40);
			assertTrue("touch " + touches, block.isDisabled());
		}
		// After the tenth touch the listener is cleared, the item is offered again and the arm
		// goes back to its plain region.
		assertNull(container.getListener());
		assertTrue(item.isAvailable());
		assertSame(region("P1Arm"), arm());
	}

	private TextureRegion region(String name) {
		// Looks the name up in the atlas held privately by the assets.
		return ((TextureAtlas) field(game.assets(), "atlas")).findRegion(name);
	}

	/** The region the blue character's arm shows in a new skeleton. */
	private TextureRegion arm() {
		// A new Skeleton built from the shared data shows the attachment any new pose would start
		// with, not the state of a pose already on stage.
		Skeleton pose = new Skeleton(game.assets().CharBlue.skeleton);
		return ((RegionAttachment) pose.findSlot("P1Arm").getAttachment()).getRegion();
	}
}

