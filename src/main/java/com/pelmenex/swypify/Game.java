package com.pelmenex.swypify;

/**
 * The current run's results, which the results screen shows.
 */
public class Game {
	public int score;
	public int stars;
	public int blocksSwyped;
	public float time;
	public String comment;
	public GameTheme startingTheme;
	public GameTheme endingTheme;

	/**
	 * Clears every result, so nothing from the last run shows with the next.
	 */
	public void reset() {
		score = 0;
		stars = 0;
		blocksSwyped = 0;
		time = 0;
		comment = null;
		startingTheme = null;
		endingTheme = null;
	}
}
