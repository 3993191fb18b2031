/*
 * Checks the step combinators: sequence, parallel, the queues, random, switch, wait, delta, toggle
 * reverse, temporal, typed and multi-manipulation steps. The Note helper logs its name into a
 * shared Array each time it is performed. The assertions read the order of that log together with
 * each perform's return value.
 */
package com.pelmenex.x.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class StepsTest {

	/** Records into a shared log each time it is performed, and completes after `frames` calls. */
	static class Note extends Step {
		Array<String> log;
		String name;
		int frames = 1;
		/**
		 * Calls since the last restart. perform adds one and reports done once the count reaches
		 * frames.
		 */
		int performed;

		/**
		 * Notes come from Step.obtain rather than a constructor, so each field is set here after
		 * obtaining.
		 */
		static Note obtain(Array<String> log, String name, int frames) {
			Note note = Step.obtain(Note.class);
			note.log = log;
			note.name = name;
			note.frames = frames;
			return note;
		}

		@Override
		public boolean perform(float deltaTime, Object object) {
			log.add(name);
			// Pre-increment: with frames 2, the first call returns false and the second returns
			// true.
			return ++performed >= frames;
		}

		@Override
		public void restart() {
			performed = 0;
		}
	}

	private final Array<String> log = new Array<String>();

	@Test
	public void sequenceRunsItsStepsInOrderAndWaitsForUnfinishedOnes() {
		// The first perform runs a, which finishes, then b, which does not, and stops there. The
		// second perform finishes b and then runs c in the same call.
		Step sequence = Steps.sequence(Note.obtain(log, "a", 1), Note.obtain(log, "b", 2), Note.obtain(log, "c", 1));
		assertFalse(sequence.perform(0.1f, null));
		assertEquals("[a, b]", log.toString());
		assertTrue(sequence.perform(0.1f, null));
		assertEquals("[a, b, b, c]", log.toString());

		log.clear();
		// After restart the log again stops after b, which shows that b's own counter was reset
		// along with the sequence.
		sequence.restart();
		assertFalse(sequence.perform(0.1f, null));
		assertEquals("[a, b]", log.toString());
	}

	@Test
	public void parallelPerformsEveryStepUntilAllAreDone() {
		// The second perform logs only b, so a finished step is dropped. A step count of 0 once
		// everything is done, and 2 again after restart, confirms this.
		ParallelStep parallel = ParallelStep.obtain(Note.obtain(log, "a", 1), Note.obtain(log, "b", 2));
		assertFalse(parallel.perform(0.1f, null));
		assertTrue(parallel.perform(0.1f, null));
		assertEquals("[a, b, b]", log.toString());
		assertEquals(0, parallel.getStepCount());

		parallel.restart();
		assertEquals(2, parallel.getStepCount());
		log.clear();
		parallel.perform(0.1f, null);
		assertEquals(2, log.size);
	}

	@Test
	public void queuesDropTheStepsThatFinish() {
		// The sequence queue runs only its head. Once a finishes it is removed, and b waits for
		// the next call.
		SequenceQueueStep sequenceQueue = SequenceQueueStep.obtain(Note.obtain(log, "a", 1), Note.obtain(log, "b", 1));
		assertFalse(sequenceQueue.perform(0.1f, null));
		assertEquals(1, sequenceQueue.getStepCount());
		assertTrue(sequenceQueue.perform(0.1f, null));
		assertEquals("[a, b]", log.toString());

		log.clear();
		// The parallel queue runs all three at once and then removes the finished a and c, keeping
		// b.
		ParallelQueueStep parallelQueue = ParallelQueueStep.obtain(Note.obtain(log, "a", 1), Note.obtain(log, "b", 2), Note.obtain(log, "c", 1));
		assertFalse(parallelQueue.perform(0.1f, null));
		assertEquals("[a, b, c]", log.toString());
		assertEquals(1, parallelQueue.getStepCount());
		assertTrue(parallelQueue.perform(0.1f, null));
		assertEquals("[a, b, c, b]", log.toString());
	}

	@Test
	public void randomRunsOneStepToItsEnd() {
		// Only one of the two 2-frame notes runs. After it is done, a further perform still
		// returns true but logs nothing, so both log entries share one name.
		RandomStep random = RandomStep.obtain(Note.obtain(log, "a", 2), Note.obtain(log, "b", 2));
		assertFalse(random.perform(0.1f, null));
		assertTrue(random.perform(0.1f, null));
		assertTrue(random.perform(0.1f, null));
		assertEquals(2, log.size);
		assertEquals(log.first(), log.peek());
	}

	@Test
	public void switchMovesToTheNextStepOnEachRestart() {
		// Each restart moves to the next child and wraps from the last one back to the first.
		SwitchStep switchStep = SwitchStep.obtain(Note.obtain(log, "a", 1), Note.obtain(log, "b", 1));
		switchStep.perform(0.1f, null);
		switchStep.restart();
		switchStep.perform(0.1f, null);
		switchStep.restart();
		switchStep.perform(0.1f, null);
		assertEquals("[a, b, a]", log.toString());
	}

	@Test
	public void waitHoldsItsStepOffForItsFrames() {
		// With 3 frames, the first two performs return false without touching the step. The third
		// runs the step and returns its result.
		WaitStep wait = WaitStep.obtain(3, Note.obtain(log, "a", 1));
		assertFalse(wait.perform(0.1f, null));
		assertFalse(wait.perform(0.1f, null));
		assertEquals(0, log.size);
		assertTrue(wait.perform(0.1f, null));
		assertEquals(1, log.size);
	}

	@Test
	public void deltaScalesTheTimeOfItsStep() {
		// The value goes from 0 to 10 over 1 second. A factor of 2 turns 0.25 into 0.5, giving 5,
		// and a second call reaches 1.0, giving 10 and done.
		FloatStep value = FloatStep.obtain(0, 10, 1);
		DeltaStep delta = DeltaStep.obtain(2, value);
		assertFalse(delta.perform(0.25f, null));
		assertEquals(5, value.getValue(), 0.001f);
		assertTrue(delta.perform(0.25f, null));
		assertEquals(10, value.getValue(), 0.001f);
	}

	@Test
	public void toggleReversePlaysItsStepBackwardsThenForwards() {
		FloatStep value = FloatStep.obtain(0, 10, 1);
		Step toggle = ToggleReverseStep.obtain(value);
		// The first perform runs the value backwards from its end, so 0.25 gives 7.5 and then 5.
		toggle.perform(0.25f, null);
		assertEquals(7.5f, value.getValue(), 0.001f);
		toggle.perform(0.25f, null);
		assertEquals(5, value.getValue(), 0.001f);

		toggle.restart();
		value.restart();
		// After both are restarted, the toggle puts the value into reverse again on its next
		// perform.
		toggle.perform(0.25f, null);
		assertTrue(value.isReverse());
	}

	@Test
	public void temporalStepsInterpolateTheirValueAndCanRunBackwards() {
		// pow2In squares the progress: 0.5 squared is 0.25, which gives 2.5. A further 0.6 takes
		// it to 1.1, which ends at exactly 10 and returns true.
		FloatStep value = FloatStep.obtain(0, 10, 1, com.badlogic.gdx.math.Interpolation.pow2In);
		value.perform(0.5f, null);
		assertEquals(2.5f, value.getValue(), 0.001f);
		assertTrue(value.perform(0.6f, null));
		assertEquals(10, value.getValue(), 0);

		value.restart();
		value.setReverse(true);
		// Reversed, the same 0.25 is measured back from the end: 10 - 2.5 = 7.5.
		value.perform(0.5f, null);
		assertEquals(7.5f, value.getValue(), 0.001f);

		final float[] sum = new float[1];
		// updateRelative receives the change in progress since the last call. 0.3 plus 0.3 gives
		// 0.6. The 1-second call stops at the end and adds only 0.4, for a total of 1.
		RelativeTemporalStep relative = new RelativeTemporalStep(1) {
			@Override
			protected void updateRelative(float percentageDiff, Object target) {
				sum[0] += percentageDiff;
			}
		};
		relative.perform(0.3f, null);
		relative.perform(0.3f, null);
		assertEquals(0.6f, sum[0], 0.001f);
		relative.perform(1, null);
		assertEquals(1, sum[0], 0.001f);
	}

	@Test
	public void typeStepsActOnTheirObjectOrAContextOfTheirType() {
		final Array<Object> acted = new Array<Object>();
		TypeStep<String> step = new TypeStep<String>(String.class) {
			@Override
			protected boolean perform(float deltaTime, Object context, String object) {
				acted.add(object);
				return false;
			}
		};
		// With no object of its own, the step acts on a String context and returns the override's
		// false. For the Integer 12 it returns true without calling the override.
		assertFalse(step.perform(0.1f, "context"));
		assertTrue(step.perform(0.1f, 12));
		// Once it has its own object, that object is used in place of the String context.
		step.setObject("own");
		step.perform(0.1f, "context");
		assertEquals("[context, own]", acted.toString());
	}

	@Test
	public void aMultiManipulationStepTakesOnlyMultiStepsAndManipulatesThem() {
		// Performs the wrapped multi-step twice per call, so one outer perform covers the
		// sequence's two calls: a,b and then b,c.
		MultiManipulationStep twice = new MultiManipulationStep() {
			@Override
			protected boolean manipulate(float delta, Object target, MultiStep multiStep) {
				multiStep.perform(delta, target);
				return multiStep.perform(delta, target);
			}
		};
		try {
			// A plain step is rejected with UnsupportedOperationException. Only MultiStep values
			// are accepted.
			twice.setStep(Note.obtain(log, "a", 1));
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		twice.setStep((MultiStep) Steps.sequence(Note.obtain(log, "a", 1), Note.obtain(log, "b", 2), Note.obtain(log, "c", 1)));
		assertTrue(twice.perform(0.1f, null));
		assertEquals("[a, b, b, c]", log.toString());
	}
}
