/*
 * A Step that applies one child chosen at random, passing on the Sequencer and Sequence it was
 * given. In unique mode a picked child moves to usedSteps until every child has been picked, then
 * all return, so each runs once per round. The default constructor leaves unique off.
 */
package com.pelmenex.x.sequencer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public final class RandomStep implements Step {
    private final Array<Step> steps;

    private final Array<Step> usedSteps;

    private boolean unique;

    public RandomStep() {
        steps = new Array<Step>(4);
        usedSteps = new Array<Step>(4);
    }

    public RandomStep(boolean unique) {
        steps = new Array<Step>(4);
        usedSteps = new Array<Step>(4);

        this.unique = unique;
    }

    public RandomStep(boolean unique, Step step) {
        steps = new Array<Step>(4);
        usedSteps = new Array<Step>(4);

        this.unique = unique;

        steps.add(step);
    }

    /**
     * Switching unique off returns the already picked children, so plain random picks cover all of
     * them.
     */
    public void setUnique(boolean unique) {
        if (!unique && this.unique) {
            steps.addAll(usedSteps);
            usedSteps.clear();
        }

        this.unique = unique;
    }

    public boolean isUnique() {
        return unique;
    }

    public RandomStep addStep(Step step) {
        steps.add(step);
        return this;
    }

    /**
     * Counts both picked and unpicked children, so the total does not shrink during a unique
     * round.
     */
    public int getStepCount() {
        return steps.size + usedSteps.size;
    }

    @Override
    public void apply(Sequencer sequencer, Sequence sequence) {
        if (unique) {
            // The upper bound is inclusive, giving indexes 0 to size - 1; steps must not be empty
            // here.
            final int random = MathUtils.random(steps.size - 1);

            final Step randomStep = steps.get(random);
            steps.removeIndex(random);
            usedSteps.add(randomStep);

            // The refill happens before the chosen step is applied, so the next call starts a new
            // round.
            if (steps.size == 0) {
                steps.addAll(usedSteps);
                usedSteps.clear();
            }

            randomStep.apply(sequencer, sequence);
        } else {
            steps.random().apply(sequencer, sequence);
        }
    }

    @Override
    public void reset() {
        // Clears both lists and turns unique off so a pooled instance starts empty.
        steps.clear();
        usedSteps.clear();
        unique = false;
    }
}
