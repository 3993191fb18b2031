/*
 * Runs one selected child per call and reports that child's result as its own. Each restart sets a
 * flag, and the next call uses it to move the selection one child forward, wrapping to the first.
 * So every restart cycles to the next child.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;

public class SwitchStep extends MultiStep {
	public static SwitchStep obtain(Step step1, Step step2) {
		SwitchStep step = Step.obtain(SwitchStep.class);
		step.addStep(step1);
		step.addStep(step2);
		return step;
	}

	public static SwitchStep obtain(Step step1, Step step2, Step step3) {
		SwitchStep step = Step.obtain(SwitchStep.class);
		step.addStep(step1);
		step.addStep(step2);
		step.addStep(step3);
		return step;
	}

	public static SwitchStep obtain(Step step1, Step step2, Step step3, Step step4) {
		SwitchStep step = Step.obtain(SwitchStep.class);
		step.addStep(step1);
		step.addStep(step2);
		step.addStep(step3);
		step.addStep(step4);
		return step;
	}

	public static SwitchStep obtain(Step ... steps) {
		SwitchStep step = Step.obtain(SwitchStep.class);
		for(Step item : steps) {
			step.addStep(item);
		}
		return step;
	}

	private int position;
	/**
	 * Set by restart and used up by the next performMulti. A freshly created step has it false, so
	 * its first run uses the child at position.
	 */
	private boolean progress;

	@Override
	protected boolean performMulti(float deltaTime, Object object, Array<Step> steps) {
		boolean complete;
		if(steps.size == 0) {
			complete = true;
		} else {
			if(progress) {
				progress = false;
				// Example with two children: position 1 is selected after one restart. After a
				// second restart position reaches 2, which the check below wraps to 0.
				position++;
			}
			if(position >= steps.size) {
				// This also catches a position set past the end by setPosition().
				position = 0;
			}
			complete = steps.get(position).perform(deltaTime, object);
		}
		return complete;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public void restart() {
		super.restart();
		progress = true;
	}

	@Override
	public void reset() {
		super.reset();
		position = 0;
	}
}
