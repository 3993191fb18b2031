/*
 * Drives a Playback timeline whose steps fire as its position passes them. The second argument of
 * step() is the time advanced, scaled by the current time scale. Tests use Runnable notes that
 * append letters to fired, so the order in which steps fire can be read back as a string. Step
 * kinds from PlaybackSteps are checked as well: jumping, stopping, changing the time scale and
 * turning direction.
 */
package com.pelmenex.x.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmenex.x.playback.steps.PlaybackSteps;
import com.pelmenex.x.step.Steps;
import org.junit.Test;

public class PlaybackTest {

	/**
	 * Letters in the order their steps fired.
	 */
	private final StringBuilder fired = new StringBuilder();

	private Runnable note(final String name) {
		return new Runnable() {
			@Override
			public void run() {
				fired.append(name);
			}
		};
	}

	@Test
	public void playingFiresEachStepAtItsPosition() {
		Playback playback = new Playback();
		playback.addStep(0.25f, Steps.run(note("a")));
		playback.addStep(0.5f, Steps.run(note("b")));
		playback.addStep(0.75f, Steps.run(note("c")));

		// Advancing from 0 to 0.3 passes only the step at 0.25.
		playback.step(0.1f, 0.3f);
		assertEquals("a", fired.toString());
		playback.setPlay(false);
		// While not playing, position stays at 0.3 whatever step is given.
		playback.step(0.1f, 0.5f);
		assertEquals(0.3f, playback.getPosition(), 0.001f);
		playback.setPlay(true);
		// 0.3 + 0.5 = 0.8 passes 0.5 and 0.75, firing b then c.
		playback.step(0.1f, 0.5f);
		assertEquals("abc", fired.toString());
		// Once a run step has fired, the test expects no step left at 0.5.
		assertEquals(0, playback.stepCountAtPosition(0.5f));
	}

	@Test
	public void jumpAndPlayStepsMoveAndStopThePlayback() {
		Playback playback = new Playback();
		playback.addStep(0.5f, PlaybackSteps.jump(0.9f));
		playback.addStep(0.95f, PlaybackSteps.play(false));
		// Advancing from 0 passes 0.5, whose jump sets the position to 0.9, where it ends.
		playback.step(0.1f, 0.6f);
		assertEquals(0.9f, playback.getPosition(), 0.001f);
		// 0.9 + 0.1 reaches 1, passing 0.95 where play(false) stops the playback.
		playback.step(0.1f, 0.1f);
		assertFalse(playback.isPlaying());
		assertEquals(1, playback.getPosition(), 0.001f);
	}

	@Test
	public void aRepeatedSequenceAtTheEndRunsWholeOnEveryPass() {
		// As a pooled block's break animation: at its end it is removed, rewound and stopped.
		Playback playback = new Playback();
		// One repeated sequence at the end notes x, rewinds to 0 and stops; repeat keeps the step
		// at its position for the next pass.
		playback.addStep(1f, Steps.repeat(Steps.sequence(Steps.run(note("x")), PlaybackSteps.jump(0f), PlaybackSteps.play(false))));
		playback.setPlay(false);

		for (int pass = 1; pass <= 3; pass++) {
			playback.setPlay(true);
			playback.setPosition(0f);
			for (int frame = 0; frame < 6; frame++) {
				// Six steps of 0.3 reach 1 only once, because after the sequence stops, further
				// steps do not move the position.
				playback.step(0.1f, 0.3f);
			}
			// One x per pass, and the repeated step is still the only one at 1.
			assertEquals(pass, fired.length());
			assertFalse(playback.isPlaying());
			assertEquals(0, playback.getPosition(), 0.001f);
		}
		assertTrue(playback.stepCountAtPosition(1f) == 1);
	}

	@Test
	public void timeScaleAndTurnStepsChangeHowThePlaybackMoves() {
		Playback playback = new Playback();
		playback.addStep(0.1f, PlaybackSteps.timeScale(2));
		playback.addStep(0.5f, PlaybackSteps.turn());
		// 0 to 0.2 passes 0.1, setting the time scale to 2.
		playback.step(0.1f, 0.2f);
		assertEquals(2, playback.getTimeScale(), 0);
		playback.step(0.1f, 0.2f);
		// 0.2 + 0.2 * 2 = 0.6, passing the turn at 0.5, which flips the scale to -2.
		assertEquals(0.6f, playback.getPosition(), 0.001f);
		assertEquals(-2, playback.getTimeScale(), 0);
		playback.step(0.1f, 0.1f);
		// 0.6 + 0.1 * -2 = 0.4.
		assertEquals(0.4f, playback.getPosition(), 0.001f);
	}
}
