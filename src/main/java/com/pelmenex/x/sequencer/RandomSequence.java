/*
 * Steps one child chosen at random each time it is stepped. In unique mode it works like a shuffle
 * bag: a picked child moves from sequences to usedSequences, and once all have been picked they
 * all return, so each child runs once per round in random order. At least one child must be
 * present before step is called.
 */
package com.pelmenex.x.sequencer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public final class RandomSequence extends SequencerStep {
    private final Array<SequencerStep> sequences;

    /**
     * Children already picked in the current unique round; this list stays empty while unique is
     * off.
     */
    private final Array<SequencerStep> usedSequences;

    private boolean unique;

    public RandomSequence() {
        sequences = new Array<SequencerStep>(4);
        usedSequences = new Array<SequencerStep>(4);

        unique = false;
    }

    public RandomSequence(boolean unique) {
        sequences = new Array<SequencerStep>(4);
        usedSequences = new Array<SequencerStep>(4);

        this.unique = unique;
    }

    public RandomSequence(boolean unique, SequencerStep sequence) {
        sequences = new Array<SequencerStep>(4);
        usedSequences = new Array<SequencerStep>(4);

        this.unique = unique;

        sequences.add(sequence);
    }

    @Override
    public RandomSequence setData(Object data) {
        super.setData(data);
        return this;
    }

    public void setUnique(boolean unique) {
        // Turning unique off mid-round puts the picked children back, so later random picks see
        // all of them again.
        if (!unique && this.unique) {
            sequences.addAll(usedSequences);
            usedSequences.clear();
        }

        this.unique = unique;
    }

    public boolean isUnique() {
        return unique;
    }

    public RandomSequence addSequence(SequencerStep sequence) {
        sequences.add(sequence);
        return this;
    }

    /**
     * In unique mode this counts only the children not yet picked in the current round.
     */
    public int getSequenceCount() {
        return sequences.size;
    }

    @Override
    public void step(Sequencer sequencer) {
        if (unique) {
            // MathUtils.random(int) includes its upper bound, so the index ranges from 0 to size -
            // 1.
            final int random = MathUtils.random(sequences.size - 1);

            final SequencerStep randomSequence = sequences.get(random);
            sequences.removeIndex(random);
            usedSequences.add(randomSequence);

            // Example: with A, B and C, picking B and then A leaves C; picking C empties the list,
            // and all three move back before C is stepped.
            if (sequences.size == 0) {
                sequences.addAll(usedSequences);
                usedSequences.clear();
            }

            randomSequence.step(sequencer);
        } else {
            // Plain random pick, with repeats allowed.
            sequences.random().step(sequencer);
        }
    }

    @Override
    public void reset() {
        // Clears both lists and turns unique off so a pooled instance starts fresh.
        sequences.clear();
        usedSequences.clear();
        unique = false;
    }
}
