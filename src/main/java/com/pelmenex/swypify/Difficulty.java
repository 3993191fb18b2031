package com.pelmenex.swypify;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Sets the pace of a run and raises it while the run goes on: the speed the rows scroll at, the
 * extra gap between rows, and the points per frame and per broken block. Speeds and gaps are in
 * pixels of the screen, given for {@link Config#refResolution}.
 */
public class Difficulty extends Actor {
	/**
	 * The cap is four times the start speed. At 4 per second it is reached after 90 seconds.
	 */
	static final float START_SPEED = 120f, MAX_SPEED = 480f, SPEED_GAIN = 4f;
	/**
	 * The extra gap shrinks to nothing after 60 seconds.
	 */
	static final float START_INTERVAL = 120f, INTERVAL_LOSS = 2f;
	static final float START_TICK_SCORE = 1f, TICK_SCORE_GAIN = 0.02f;
	static final float START_BLOCK_SCORE = 100f, BLOCK_SCORE_GAIN = 2f;

	private final GameScreen gameScreen;

	public float pixelsPerSecond;
	public float blockInterval;
	public float tickScore;
	public float blockScore;

	public Difficulty(GameScreen gameScreen, GameThemes themes, Message message) {
		this.gameScreen = gameScreen;
		reset();
	}

	public void reset() {
		float scale = Config.refResolution.getScale();
		pixelsPerSecond = START_SPEED * scale;
		blockInterval = START_INTERVAL * scale;
		tickScore = START_TICK_SCORE;
		blockScore = START_BLOCK_SCORE;
	}

	/**
	 * Each second of play adds to the speed up to its cap, and to the points; the gap between
	 * rows shrinks to none. A speed above the cap, as the Minotaur gives, is left as it is.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// Nothing grows while the screen is not playing.
		if (!gameScreen.isPlaying()) {
			return;
		}
		float scale = Config.refResolution.getScale();
		if (pixelsPerSecond < MAX_SPEED * scale) {
			pixelsPerSecond = Math.min(pixelsPerSecond + SPEED_GAIN * scale * delta, MAX_SPEED * scale);
		}
		blockInterval = Math.max(blockInterval - INTERVAL_LOSS * scale * delta, 0f);
		// After 100 seconds of play, tickScore is 3 and blockScore is 300.
		tickScore += TICK_SCORE_GAIN * delta;
		blockScore += BLOCK_SCORE_GAIN * delta;
	}
}
