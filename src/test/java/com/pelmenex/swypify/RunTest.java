/*
 * Plays seeded runs and checks how blocks respond to touches, what happens to broken blocks, and
 * how lives and the tutorial hand behave. direction reads the arrow a block shows, and drags are
 * built from it: in touch coordinates the sign of y is the reverse of the direction's y, so a drag
 * along the arrow is (x, -y) and one against it is (-x, y). Every test starts through start, which
 * fixes the random seed before building the game, so the same blocks come up each time.
 */
package com.pelmenex.swypify;

import static com.pelmenex.swypify.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.math.MathUtils;
import com.pelmenex.x.spine.NewSkeletonActor;
import com.pelmenex.x.utils.Direction;
import org.junit.After;
import org.junit.Test;

public class RunTest {
	private HeadlessGame game;
	private GameScreen screen;

	@After
	public void exit() {
		game.exit();
	}

	private void start() {
		MathUtils.random.setSeed(11);
		game = new HeadlessGame(true).toMenu();
		screen = game.play();
	}

	private Direction direction(SwypeBlock block) {
		return ((SwypeDirection) field(block, "direction")).direction;
	}

	private ScoreLabel score() {
		return field(screen, "scoreLabel");
	}

	@Test
	public void aFlingAlongTheArrowBreaksABlockForPointsAndADragAgainstItDoesNot() {
		start();
		SwypeBlock block = game.blockOnScreen(screen);
		Direction direction = direction(block);
		float score = score().getScore();

		// Eighty pixels against the arrow in 8 steps leaves the block whole and the score
		// unchanged.
		game.drag(block, -direction.x * 80, direction.y * 80, 8);
		assertFalse(block.isDisabled());
		assertEquals(score, score().getScore(), 0);

		// Points one block is worth at the current difficulty.
		float points = ((Difficulty) field(screen, "difficulty")).blockScore;
		// Thirty pixels along the arrow in only 3 steps is short and fast, a fling; the score
		// grows by exactly one block's points and the swyped count becomes 1.
		game.drag(block, direction.x * 30, -direction.y * 30, 3);
		assertTrue(block.isDisabled());
		assertEquals(score + points, score().getScore(), 0);
		assertEquals(1, game.assets().Game.blocksSwyped);
	}

	@Test
	public void aLongDragAlongTheArrowBreaksABlockTooWhileAnotherFingerRests() {
		start();
		SwypeBlock block = game.blockOnScreen(screen);
		Direction direction = direction(block);
		// The block's size along the arrow's axis, which the drag length below is a share of.
		float size = direction.isHorizontal() ? block.getWidth() : block.getHeight();
		// The first finger rests in a corner while a second one drags.
		when(game.input.getX()).thenReturn(0);
		when(game.input.getY()).thenReturn(0);
		// Both the plain and the pointer-0 getters are stubbed, so the first finger reads as the
		// corner whichever of them is asked.
		when(game.input.getX(0)).thenReturn(0);
		when(game.input.getY(0)).thenReturn(0);
		// Slow steps, so that only the drag counts and not a fling.
		game.drag(block, direction.x * size * 0.6f, -direction.y * size * 0.6f, 30, 1);
		assertTrue(block.isDisabled());
	}

	@Test
	public void brokenBlocksLeaveTheirRowAndComeBackCleanForTheNextOne() {
		start();
		((HealthBar) field(screen, "healthBar")).setHittable(false);
		SwypeBlock block = game.blockOnScreen(screen);
		SwypeContainer container = field(screen, "swypeContainer");
		// Two passes show the block can be broken and reused more than once.
		for (int pass = 1; pass <= 2; pass++) {
			Swype row = (Swype) block.getParent();
			// Forty frames after destroyBlock the block is out of its row and its break animation
			// is stopped and rewound to 0.
			block.destroyBlock();
			game.frames(40);
			assertFalse("pass " + pass, block.hasParent());
			NewSkeletonActor breaking = field(block, "skelActor");
			assertFalse(breaking.getPlayback().isPlaying());
			assertEquals(0, breaking.getPlayback().getPosition(), 0);

			// Once its row has scrolled away and gone back to its pool, a later row is made from it.
			for (int frame = 0; frame < 3000 && row.hasParent(); frame++) {
				game.frames(1);
			}
			// Up to 20 new rows are made until one takes this block back; if none does, the
			// assertion after fails.
			for (int rows = 0; rows < 20 && !block.hasParent(); rows++) {
				container.createSwype();
			}
			assertTrue("pass " + pass, block.hasParent());
			// A reused block is enabled, its break skeleton is hidden, it is fully opaque and it
			// still has its block skeleton.
			assertFalse(block.isDisabled());
			assertFalse(breaking.isVisible());
			assertEquals(1, block.getColor().a, 0);
			assertNotNull(field(block, "blockSkeleton"));
		}
	}

	@Test
	public void aBlockReachingTheCharacterCostsALifeAndTheLastLifeEndsTheRun() {
		start();
		HealthBar health = field(screen, "healthBar");
		int frames = 0;
		// An item taken on the way may give a life first.
		while (health.getHealth() != 2 && frames++ < 3000) {
			game.frames(1);
		}
		assertEquals(2, health.getHealth());
		assertTrue(SwypeBlock.camEffect.isShaking());
		assertTrue(screen.isPlaying());

		// The frame counter goes on from the first wait, so both waits together stop at 6000
		// frames.
		while (screen.isPlaying() && frames++ < 6000) {
			game.frames(1);
		}
		assertEquals(0, health.getHealth());
		// After the last life, 150 frames pass before the results screen is expected.
		game.frames(150);
		game.settle();
		assertTrue(game.screen() instanceof ResultsScreen);
	}

	@Test
	public void theTutorialHandShowsOnTheFirstBlocksOnly() {
		start();
		UserData user = game.assets().User;
		SwypeBlock first = game.blockOnScreen(screen);
		HandTutorial hand = field(first, "handTutorial");
		// The first block carries the hand, with its actions running.
		assertSame(first, hand.getParent());
		assertTrue(hand.hasActions());

		((HealthBar) field(screen, "healthBar")).setHittable(false);
		// This wait has no frame cap; it stops once the tutorial count passes 10.
		while (user.tutorialTimes <= 10) {
			game.frames(1);
		}
		game.frames(600);
		SwypeBlock later = game.blockOnScreen(screen);
		HandTutorial laterHand = field(later, "handTutorial");
		// A later block may have no hand at all, or one that is not attached.
		assertTrue(laterHand == null || laterHand.getParent() == null);
	}
}
