/*
 * Top of the sequencer tree. iterate steps each attached SequencerStep once, in list order,
 * passing this Sequencer so that nested sequences and their Steps can read the shared data.
 * Sequences are stored by reference and may appear several times. reset makes the instance
 * reusable from a Pool.
 */
package com.pelmenex.x.sequencer;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class Sequencer implements Pool.Poolable {
    /**
     * Generic data that can be attached to a sequencer and retrieved by its steps.
     */
    private Object data;

    /**
     * The sequences processed on each iteration.
     */
    private final Array<SequencerStep> sequences;

    public Sequencer() {
        data = null;
        sequences = new Array<SequencerStep>(3);
    }

    public Sequencer(SequencerStep sequence) {
        data = null;
        sequences = new Array<SequencerStep>(3);

        sequences.add(sequence);
    }

    /**
     * Adds count references to one sequence, so it is stepped count times per iterate; zero or
     * negative adds none.
     */
    public Sequencer(SequencerStep sequence, int count) {
        data = null;
        sequences = new Array<SequencerStep>(3);

        for (int i = 0; i < count; ++i) {
            sequences.add(sequence);
        }
    }

    public Sequencer setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    public Sequencer addSequence(SequencerStep sequence) {
        sequences.add(sequence);
        return this;
    }

    public Sequencer addSequence(SequencerStep sequence, int count) {
        for (int i = 0; i < count; ++i) {
            sequences.add(sequence);
        }
        return this;
    }

    public Sequencer insertSequence(int index, SequencerStep sequence) {
        sequences.insert(index, sequence);
        return this;
    }

    /**
     * Each insert uses the same index, so count entries of the sequence end up from index onward.
     */
    public Sequencer insertSequence(int index, SequencerStep sequence, int count) {
        for (int i = 0; i < count; ++i) {
            sequences.insert(index, sequence);
        }
        return this;
    }

    public void iterate() {
        // With no sequences, iterate does nothing.
        for (SequencerStep sequence : sequences) {
            sequence.step(this);
        }
    }

    @Override
    public void reset() {
        // Clears the data and the list but does not reset the sequences, which may still be
        // referenced elsewhere.
        data = null;
        sequences.clear();
    }
}
