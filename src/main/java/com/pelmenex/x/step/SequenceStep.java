/*
 * Runs its children in order, tracking progress with an index instead of removing them, so the
 * same children can run again after restart. position counts the children already finished.
 * finish() moves it to the end and setPosition() can skip ahead.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class SequenceStep extends MultiStep {
	public static SequenceStep obtain(Step step1, Step step2) {
		SequenceStep step = Step.obtain(SequenceStep.class);
		step.addStep(step1);
		step.addStep(step2);
		return step;
	}

	public static SequenceStep obtain(Step step1, Step step2, Step step3) {
		SequenceStep step = Step.obtain(SequenceStep.class);
		step.addStep(step1);
		step.addStep(step2);
		step.addStep(step3);
		return step;
	}

	public static SequenceStep obtain(Step step1, Step step2, Step step3, Step step4) {
		SequenceStep step = Step.obtain(SequenceStep.class);
		step.addStep(step1);
		step.addStep(step2);
		step.addStep(step3);
		step.addStep(step4);
		return step;
	}

	public static SequenceStep obtain(Step ... steps) {
		SequenceStep step = Step.obtain(SequenceStep.class);
		for(Step item : steps) {
			step.addStep(item);
		}
		return step;
	}

	private int position;

	public void finish() {
		// The next perform then finds position at or past the child count and reports complete
		// without running any child.
		position = getStepCount();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	@Override
	protected boolean performMulti(float deltaTime, Object object, Array<Step> steps) {
		boolean complete = true;
		// Covers an empty list, a finished sequence and a position moved past the end by
		// setPosition().
		if(position < steps.size) {
			// While children run, this step's pool is cleared, so a free() on this step from
			// inside a child does nothing. The finally block puts the pool back even if a child
			// throws.
			final Pool pool = getPool();
			setPool(null);
			try {
				// A child that completes hands on to the next in the same call, so a run of
				// instant children, or the final child, completes without waiting a frame.
				while(complete && position < steps.size) {
					// Trace with children A, which finishes at once, and B, which needs two calls.
					// Call 1 runs A (position 1), then B returns false. Call 2 runs B, which
					// returns true (position 2), and the step reports complete.
					Step item = steps.get(position);
					if(item.perform(deltaTime, object)) {
						position++;
					} else {
						complete = false;
					}
				}
			} finally {
				setPool(pool);
			}
		}
		return complete;
	}

	@Override
	public void restart() {
		super.restart();
		position = 0;
	}
}
