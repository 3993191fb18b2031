/*
 * Combines several Steps into one: applying it applies every child, in list order, with the same
 * Sequencer and Sequence. A child added with a count appears that many times and is applied that
 * many times.
 */
package com.pelmenex.x.sequencer;

import com.badlogic.gdx.utils.Array;

public final class ParallelStep implements Step {
    private final Array<Step> steps;

    public ParallelStep() {
        steps = new Array<Step>(4);
    }

    public ParallelStep(Step step) {
        steps = new Array<Step>(4);

        steps.add(step);
    }

    /**
     * Stores count references to one step; zero or negative adds none.
     */
    public ParallelStep(Step step, int count) {
        steps = new Array<Step>(4);

        for (int i = 0; i < count; ++i) {
            steps.add(step);
        }
    }

    public ParallelStep addStep(Step step) {
        steps.add(step);
        return this;
    }

    public ParallelStep addStep(Step step, int count) {
        for (int i = 0; i < count; ++i) {
            steps.add(step);
        }
        return this;
    }

    public ParallelStep insertStep(int index, Step step) {
        steps.insert(index, step);
        return this;
    }

    /**
     * Repeated inserts at one index give count entries of the same step starting there.
     */
    public ParallelStep insertStep(int index, Step step, int count) {
        for (int i = 0; i < count; ++i) {
            steps.insert(index, step);
        }
        return this;
    }

    /**
     * Counts entries, so a step added with a count of 3 counts as 3.
     */
    public int getStepCount() {
        return steps.size;
    }

    @Override
    public void apply(Sequencer sequencer, Sequence sequence) {
        for (Step step : steps) {
            step.apply(sequencer, sequence);
        }
    }

    @Override
    public void reset() {
        steps.clear();
    }
}
