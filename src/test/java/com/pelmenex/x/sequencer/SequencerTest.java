/*
 * Checks that a Sequencer runs its sequences, and their steps, in a fixed order on each iterate
 * call. It also checks that unique random sequences and steps run every child once per round. Each
 * step made by note writes to the shared log, so the assertions compare the log's string form.
 */
package com.pelmenex.x.sequencer;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class SequencerTest {
	private final List<String> log = new ArrayList<String>();

	/**
	 * Builds a Step that adds "name:sequencerData/sequenceData" to the log on each apply. Its
	 * reset does nothing.
	 */
	private Step note(final String name) {
		return new Step() {
			@Override
			public void apply(Sequencer sequencer, Sequence sequence) {
				log.add(name + ":" + sequencer.getData() + "/" + sequence.getData());
			}

			@Override
			public void reset() {
			}
		};
	}

	@Test
	public void aSequencerRunsItsSequencesAndTheirStepsInOrderOnEachIteration() {
		Sequence first = new Sequence(note("a")).addStep(note("b"), 2);
		first.setData("one");
		Sequencer sequencer = new Sequencer(first).setData("run");
		// This second sequence gets no data, so its steps log "null" after the slash.
		sequencer.addSequence(new ParallelSequence(new Sequence(new ParallelStep(note("c")).addStep(note("d")))));
		sequencer.iterate();
		// b appears twice, which matches the 2 passed with it. c and d run in the order they were
		// added.
		assertEquals("[a:run/one, b:run/one, b:run/one, c:run/null, d:run/null]", log.toString());
	}

	@Test
	public void uniqueRandomSequencesAndStepsRunEachChildOnceARound() {
		// Seeding the shared MathUtils generator makes the random picks repeat from run to run.
		MathUtils.random.setSeed(5);
		RandomSequence sequences = new RandomSequence(true);
		RandomStep steps = new RandomStep(true);
		for (String name : new String[] { "a", "b", "c" }) {
			sequences.addSequence(new Sequence(note(name)));
			steps.addStep(note(name.toUpperCase()));
		}
		Sequencer sequencer = new Sequencer(sequences).addSequence(new Sequence(steps));
		for (int round = 0; round < 2; round++) {
			log.clear();
			for (int i = 0; i < 3; i++) {
				sequencer.iterate();
			}
			List<String> names = new ArrayList<String>();
			for (String entry : log) {
				names.add(entry.substring(0, 1));
			}
			// Sorting removes the random order, so only membership is checked. Three iterations
			// should log each of the three steps (upper case) and each of the three sequences
			// (lower case) exactly once.
			Collections.sort(names);
			assertEquals("[A, B, C, a, b, c]", names.toString());
		}
		// The unique random step still holds all three of its children after two full rounds.
		assertEquals(3, steps.getStepCount());
	}
}
