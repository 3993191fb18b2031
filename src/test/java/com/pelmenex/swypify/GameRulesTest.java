package com.pelmenex.swypify;

import static com.pelmenex.swypify.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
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
		float[] scores = { 0, 2, 6000, 25000 };
		int[] stars = { 0, 1, 2, 3 };
		String[] comments = { "Great!", "Try Harder", "Not Bad!", "Great!" };
		for (int i = 0; i < scores.length; i++) {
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
	public void theRunSpeedsUpToACapWhileTheCharacterPlays() {
		Difficulty difficulty = field(screen, "difficulty");
		difficulty.reset();
		float speed = difficulty.pixelsPerSecond, interval = difficulty.blockInterval;
		float tick = difficulty.tickScore, block = difficulty.blockScore;
		difficulty.act(10);
		assertEquals(speed + 40, difficulty.pixelsPerSecond, 0.01f);
		assertEquals(interval - 20, difficulty.blockInterval, 0.01f);
		assertTrue(difficulty.tickScore > tick && difficulty.blockScore > block);

		for (int second = 0; second < 600; second++) {
			difficulty.act(1);
		}
		assertEquals(480, difficulty.pixelsPerSecond, 0.01f);
		assertEquals(0, difficulty.blockInterval, 0);

		((Character) field(screen, "character")).remove();
		float capped = difficulty.tickScore;
		difficulty.act(10);
		assertEquals(capped, difficulty.tickScore, 0);

		difficulty.reset();
		assertEquals(speed, difficulty.pixelsPerSecond, 0);
		assertEquals(block, difficulty.blockScore, 0);
	}

	@Test
	public void aFifthOfRowsBringAnItemAndHalfOfThoseAreHealth() {
		SwypeContainer container = field(screen, "swypeContainer");
		Array<ItemActor> items = field(container, "powerUps");
		Item health = field(container, "healthItem"), minotaur = field(container, "minotaurItem");
		MathUtils.random.setSeed(3);
		int rows = 2000;
		int[] counts = new int[3];
		for (int i = 0; i < rows; i++) {
			container.createSwype();
			for (ItemActor item : items) {
				counts[item.getItem() == health ? 0 : item.getItem() == minotaur ? 1 : 2]++;
				item.remove();
			}
			items.clear();
		}
		int all = counts[0] + counts[1] + counts[2];
		assertEquals(rows / 5, all, rows / 25);
		assertEquals(all / 2, counts[0], all / 10);
		assertEquals(all / 4, counts[1], all / 10);
		assertEquals(all / 4, counts[2], all / 10);
	}

	@Test
	public void itemsAreOfferedOnlyWhenTheyCanBeUsed() {
		SwypeContainer container = field(screen, "swypeContainer");
		Item.HealthItem health = field(container, "healthItem");
		Item.MinotaurItem minotaur = field(container, "minotaurItem");
		Item.AxeItem axe = field(container, "axeItem");
		assertTrue(health.isAvailable() && minotaur.isAvailable() && axe.isAvailable());

		Item.AxeItem.available = false;
		assertFalse(minotaur.isAvailable() || axe.isAvailable());
		Item.AxeItem.available = true;

		screen.applyTheme(game.assets().Themes.Green, true);
		assertTrue(minotaur.isAvailable());
		assertFalse(axe.isAvailable());
	}
}
