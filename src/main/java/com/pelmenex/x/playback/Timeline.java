/*
 * Holds steps at positions on a 0 to 1 range and performs the ones a moving position passes over.
 * Positions and steps live in two parallel arrays that share indices, so every add and every
 * removal touches both in the same order. step walks them in insertion order, fires each step
 * whose position lies in the given range, and drops any step whose perform returns true.
 */
package com.pelmenex.x.playback;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.pelmenex.x.step.Step;

public class Timeline {
    
    /**
     * step clamps both positions to this range, and Playback also clamps the positions it sets
     * with it.
     */
    protected final FloatInterval limit = new FloatInterval(0, 1);
    private final FloatArray stepPositions = new FloatArray(4);
    private final Array<Step> steps = new Array<>(4);
    
    /**
     * There is no duplicate check, so the same step or position may be added more than once.
     */
    public void addStep(float position, Step step) {
        stepPositions.add(position);
        steps.add(step);
    }
    
    public boolean hasStep(Step step) {
        return steps.contains(step, true);
    }
    
    public void removeStep(Step step) {
        // The step must be present; it is freed before it is removed.
        int index = steps.indexOf(step, true);
        step.free();
        steps.removeIndex(index);
        stepPositions.removeIndex(index);
    }
    
    /**
     * Unlike the other removals, this drops steps without calling free on them.
     */
    public void clearSteps() {
        steps.clear();
        stepPositions.clear();
    }
    
    public int stepCountAtPosition(float position) {
        int count = 0;
        FloatArray stepPositions = this.stepPositions;
        for(int i = 0, n = stepPositions.size; i < n; i++) {
            // Uses exact float equality, so the position must match the value that was added.
            if(stepPositions.get(i) == position) {
                count++;
            }
        }
        return count;
    }
    
    public void clearPosition(float position) {
        FloatArray stepPositions = this.stepPositions;
        Array<Step> steps = this.steps;
        for(int i = 0, n = stepPositions.size; i < n; i++) {
            if(stepPositions.get(i) == position) {
                Step step = steps.get(i);
                step.free();
                stepPositions.removeIndex(i);
                steps.removeIndex(i);
                // Removing an entry shifts the later ones down, so the same index is checked
                // again.
                i--;
                n--;
            }
        }
    }
    
    public void clearInterval(float start, float end) {
        FloatArray stepPositions = this.stepPositions;
        Array<Step> steps = this.steps;
        for(int i = 0, n = stepPositions.size; i < n; i++) {
            float stepPosition = stepPositions.get(i);
            // Both ends of the interval are inclusive.
            if(stepPosition >= start && stepPosition <= end) {
                Step step = steps.get(i);
                step.free();
                stepPositions.removeIndex(i);
                steps.removeIndex(i);
                i--;
                n--;
            }
        }
    }
    
    public void step(float deltaTime, float lastPosition, float currentPosition,
            boolean performStart, boolean performEnd) {
        lastPosition = limit.limitValue(lastPosition);
        currentPosition = limit.limitValue(currentPosition);
        Array<Step> steps = this.steps;
        FloatArray stepPositions = this.stepPositions;
        // An empty range performs nothing.
        if(lastPosition != currentPosition) {
            if(currentPosition < lastPosition) {
                throw new IllegalArgumentException("currentPosition cannot be smaller "
                		+ "than the last position.");
            }
            for(int i = 0, n = steps.size; i < n; i++) {
                float stepPosition = stepPositions.get(i);
                Step step = steps.get(i);
                // The flags decide whether each end counts: going from 0.4 to 0.5 with only
                // performEnd set, a step at 0.5 fires and a step at 0.4 does not.
                if((performStart ? stepPosition >= lastPosition : stepPosition > lastPosition) && 
                        (performEnd ? stepPosition <= currentPosition : stepPosition < currentPosition)) {
                    if(step.perform(deltaTime, this)) {
                        steps.removeIndex(i);
                        stepPositions.removeIndex(i);
                        step.free();
                        i--;
                        n--;
                    }
                }
            }
        }
    }

}
