/*
 * A SequencerStep that runs an ordered list of Steps: stepping it applies each Step in turn,
 * passing the Sequencer and this Sequence so each step can reach the data of either. A step added
 * or inserted several times runs once per entry.
 */
package com.pelmenex.x.sequencer;

import com.badlogic.gdx.utils.Array;

public final class Sequence extends SequencerStep {
    private final Array<Step> steps;

    public Sequence() {
        steps = new Array<Step>(3);
    }

    public Sequence(Step step) {
        steps = new Array<Step>(3);

        steps.add(step);
    }

    /**
     * The same step instance is stored count times and is applied count times per step.
     */
    public Sequence(Step step, int count) {
        steps = new Array<Step>(3);

        for (int i = 0; i < count; ++i) {
            steps.add(step);
        }
    }

    public Sequence addStep(Step step) {
        steps.add(step);
        return this;
    }

    public Sequence addStep(Step step, int count) {
        for (int i = 0; i < count; ++i) {
            steps.add(step);
        }
        return this;
    }

    public Sequence insertStep(int index, Step step) {
        steps.insert(index, step);
        return this;
    }

    /**
     * Repeated inserts at one index leave count entries of the step there.
     */
    public Sequence insertStep(int index, Step step, int count) {
        for (int i = 0; i < count; ++i) {
            steps.insert(index, step);
        }
        return this;
    }

    public int getStepCount() {
        return steps.size;
    }

    @Override
    public void step(Sequencer sequencer) {
        for (Step sequenceStep : steps) {
            // Passing this gives each step access to this sequence's data.
            sequenceStep.apply(sequencer, this);
        }
    }

    @Override
    public void reset() {
        steps.clear();
    }
}
