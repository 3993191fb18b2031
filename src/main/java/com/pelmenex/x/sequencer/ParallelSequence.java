/*
 * Groups several SequencerSteps into one: stepping it steps each child with the same Sequencer, in
 * list order. A child added more than once is stepped once per entry.
 */
package com.pelmenex.x.sequencer;

import com.badlogic.gdx.utils.Array;

public final class ParallelSequence extends SequencerStep {
    private final Array<SequencerStep> sequences;

    public ParallelSequence() {
        sequences = new Array<SequencerStep>(4);
    }

    public ParallelSequence(SequencerStep sequence) {
        sequences = new Array<SequencerStep>(4);

        sequences.add(sequence);
    }

    /**
     * The same instance is added count times, so each step runs it count times; a count of zero or
     * less adds nothing.
     */
    public ParallelSequence(SequencerStep sequence, int count) {
        sequences = new Array<SequencerStep>(4);

        for (int i = 0; i < count; ++i) {
            sequences.add(sequence);
        }
    }

    @Override
    public ParallelSequence setData(Object data) {
        super.setData(data);
        return this;
    }

    public ParallelSequence addSequence(SequencerStep sequence) {
        sequences.add(sequence);
        return this;
    }

    public ParallelSequence addSequence(SequencerStep sequence, int count) {
        for (int i = 0; i < count; ++i) {
            sequences.add(sequence);
        }
        return this;
    }

    public ParallelSequence insertSequence(int index, SequencerStep sequence) {
        sequences.insert(index, sequence);
        return this;
    }

    /**
     * Every insert goes at the same index, and since each entry is the same instance, the result
     * is count copies starting at index.
     */
    public ParallelSequence insertSequence(int index, SequencerStep sequence, int count) {
        for (int i = 0; i < count; ++i) {
            sequences.insert(index, sequence);
        }
        return this;
    }

    @Override
    public void step(Sequencer sequencer) {
        for (SequencerStep sequence : sequences) {
            sequence.step(sequencer);
        }
    }

    @Override
    public void reset() {
        sequences.clear();
    }
}
