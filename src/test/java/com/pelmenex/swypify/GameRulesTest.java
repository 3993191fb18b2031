/*
 * Plays runs through HeadlessGame and checks the run's rules: how the score sets stars and the
 * comment, how often rows bring each item, the minotaur's speed, and what carries over when a run
 * ends or is left. Each test starts a new run from the menu on the signed-in mock backend and
 * stops the headless app afterwards. Private fields are reached with HeadlessGame.field.
 */
package com.pelmenex.swypify;

import static com.pelmenex.swypify.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameRulesTest {
	private HeadlessGame game;
	private GameScreen screen;

	@Before
	public void start() {
		game = new HeadlessGame(true).toMenu();
		screen = game.play();
	}

	@After
	public void exit() {
		game.exit();
	}

	@Test
	public void starsAndTheCommentFollowTheScore() {
		ScoreLabel score = field(screen, "scoreLabel");
		Difficulty difficulty = field(screen, "difficulty");
		Game run = game.assets().Game;
		// Each target score is passed as a block count at the current points per block; at 100
		// points a block, 25000 becomes 250 blocks.
		float[] scores = { 0, 2, 25000 };
		int[] stars = { 0, 1, 3 };
		String[] comments = { "Great!", "Try Harder", "Great!" };
		for (int i = 0; i < scores.length; i++) {
			// Both the run and the label are reset on each pass, so scores from one case do not
			// add to the next.
			run.reset();
			score.reset();
			score.blockScore(scores[i] / difficulty.blockScore);
			screen.onEnd();
			assertEquals(stars[i], run.stars);
			assertEquals(comments[i], run.comment);
			assertEquals(run.score, game.assets().User.recentScore);
		}
	}

	@Test
	public void aFifthOfRowsBringAnItemAndHalfOfThoseAreHealth() {
		SwypeContainer container = field(screen, "swypeContainer");
		Array<ItemActor> items = field(container, "powerUps");
		Item health = field(container, "healthItem"), minotaur = field(container, "minotaurItem");
		// A fixed seed makes the item counts the same on every run.
		MathUtils.random.setSeed(3);
		int rows = 2000;
		int[] counts = new int[3];
		for (int i = 0; i < rows; i++) {
			container.createSwype();
			// Items made by this row are counted, detached and cleared, so each row is counted on
			// its own.
			for (ItemActor item : items) {
				counts[item.getItem() == health ? 0 : item.getItem() == minotaur ? 1 : 2]++;
				item.remove();
			}
			items.clear();
		}
		int all = counts[0] + counts[1] + counts[2];
		// Over 2000 rows this expects 400 items, give or take 80. Half of them should be health
		// and a quarter each the minotaur and the rest, each within a tenth of all items.
		assertEquals(rows / 5, all, rows / 25);
		assertEquals(all / 2, counts[0], all / 10);
		assertEquals(all / 4, counts[1], all / 10);
		assertEquals(all / 4, counts[2], all / 10);
	}

	@Test
	public void theMinotaurTriplesEvenTheCappedSpeed() {
		Difficulty difficulty = field(screen, "difficulty");
		// One large step pushes the speed to its cap: at scale 1, 120 + 4 × 100 = 520, which is
		// held at 480.
		difficulty.act(100);
		float capped = difficulty.pixelsPerSecond;
		((Item) field(field(screen, "swypeContainer"), "minotaurItem")).take();
		game.frames(10);
		assertEquals(capped * 3, difficulty.pixelsPerSecond, 0.01f);
	}

	@Test
	public void aRunEndedWithAnItemOnScreenIsFollowedByARunWithItems() {
		MathUtils.random.setSeed(5);
		HealthBar health = field(screen, "healthBar");
		// While the character can't be hit, frames run until an item shows up, for at most 5000
		// frames.
		health.setHittable(false);
		Array<ItemActor> items = field(field(screen, "swypeContainer"), "powerUps");
		for (int frame = 0; items.size == 0 && frame < 5000; frame++) {
			game.frames(1);
		}
		ItemActor leftover = items.first();
		health.setHittable(true);
		game.endRun(screen);
		game.touch(field(game.screen(), "playAgainButton"));
		game.settle();

		// The leftover item must be detached, out of the list and back in the pool. The first
		// obtain returns it and the second returns a different one, so it was freed exactly once.
		assertFalse(leftover.hasParent() || items.contains(leftover, true));
		assertSame(leftover, Pools.obtain(ItemActor.class));
		assertNotSame(leftover, Pools.obtain(ItemActor.class));
		health.setHittable(false);
		for (int frame = 0; items.size == 0 && frame < 3000; frame++) {
			game.frames(1);
		}
		assertEquals(1, items.size);
	}

	@Test
	public void anExitWhileTheMinotaurStillGivesImmunityLeavesItsItemsToCome() {
		SwypeContainer container = field(screen, "swypeContainer");
		Item minotaur = field(container, "minotaurItem"), axe = field(container, "axeItem");
		minotaur.take();
		game.frames(610);
		assertFalse(minotaur.isAvailable());
		exitAndPlayAgain();
		assertTrue(minotaur.isAvailable() && axe.isAvailable());
	}

	@Test
	public void anExitDuringAShakeStartsTheNextRunInPlace() {
		// Frames run until a block starts a shake. One more frame lets the shake move the
		// container away from x = 0.
		for (int frame = 0; !SwypeBlock.camEffect.isShaking() && frame < 3000; frame++) {
			game.frames(1);
		}
		game.frames(1);
		assertNotEquals(0, screen.getContainer().getX(), 0);
		exitAndPlayAgain();
		assertEquals(0, screen.getContainer().getX(), 0);
		assertEquals(0, screen.getContainer().getY(), 0);
	}

	/** Pauses the run, exits to the menu, and plays again. */
	private void exitAndPlayAgain() {
		game.pressBack();
		game.settle();
		game.touch(field(game.screen(), "exitButton"));
		game.settle();
		// The same screen instance is expected to be used again for the next run.
		assertSame(screen, game.play());
	}
}
