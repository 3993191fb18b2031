package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;

/**
 * A step made of other steps; subclasses decide in performMulti how the children are performed.
 * The children belong to this step: removing or clearing them frees them, and so does reset.
 */
public abstract class MultiStep extends Step {
	private final Array<Step> steps = new Array<Step>(4);

	public void addStep(Step step) {
		steps.add(step);
	}

	public boolean removeStep(Step step) {
		// Compares by identity, and frees only a step that was actually removed.
		boolean removed = steps.removeValue(step, true);
		if(removed) {
			step.free();
		}
		return removed;
	}

	public void removeStep(int index) {
		// An index out of range throws before anything is freed.
		steps.removeIndex(index).free();
	}

	public boolean hasStep(Step step) {
		return steps.contains(step, true);
	}

	public void clearSteps() {
		// Each child is freed before the array is cleared; a step still held elsewhere must not be
		// used afterwards.
		for(int i = 0, n = steps.size; i < n; i++) {
			steps.get(i).free();
		}
		steps.clear();
	}

	public Array<Step> getSteps() {
		// The live array: changes made through it skip the freeing done above.
		return steps;
	}

	public int getStepCount() {
		return steps.size;
	}

	@Override
	public boolean perform(float deltaTime, Object object) {
		return performMulti(deltaTime, object, steps);
	}

	protected abstract boolean performMulti(float deltaTime, Object object, Array<Step> steps);

	@Override
	public void restart() {
		super.restart();
		for(int i = 0, n = steps.size; i < n; i++) {
			steps.get(i).restart();
		}
	}

	@Override
	public void reset() {
		// Frees the children too, so a pooled multi step comes back empty.
		super.reset();
		clearSteps();
	}
}
