/*
 * Runs its children one at a time, always the first one left in the list, and reports itself
 * complete once no child remains. A child that finishes is removed from the list, so finished
 * children are not kept for a later run. The factory methods take a pooled instance and append the
 * children in argument order.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;

public class SequenceQueueStep extends MultiStep {
	public static SequenceQueueStep obtain(Step step1, Step step2) {
		SequenceQueueStep step = Step.obtain(SequenceQueueStep.class);
		step.addStep(step1);
		step.addStep(step2);
		return step;
	}

	public static SequenceQueueStep obtain(Step step1, Step step2, Step step3) {
		SequenceQueueStep step = Step.obtain(SequenceQueueStep.class);
		step.addStep(step1);
		step.addStep(step2);
		step.addStep(step3);
		return step;
	}

	public static SequenceQueueStep obtain(Step step1, Step step2, Step step3, Step step4) {
		SequenceQueueStep step = Step.obtain(SequenceQueueStep.class);
		step.addStep(step1);
		step.addStep(step2);
		step.addStep(step3);
		step.addStep(step4);
		return step;
	}

	public static SequenceQueueStep obtain(Step ... steps) {
		SequenceQueueStep step = Step.obtain(SequenceQueueStep.class);
		for(Step item : steps) {
			step.addStep(item);
		}
		return step;
	}

	@Override
	protected boolean performMulti(float deltaTime, Object object, Array<Step> steps) {
		boolean complete = true;
		if(steps.size != 0) {
			Step item = steps.first();
			if(item.perform(deltaTime, object)) {
				// Only the head child runs in each call. When it finishes it is dropped, and the
				// next child first runs on the following call, so every completion costs one call.
				removeStep(0);
			}
			// If the list emptied here, the queue completes in the same call that finished its
			// last child. An empty list is complete at once.
			if(steps.size != 0) {
				complete = false;
			}
		}
		return complete;
	}
}
