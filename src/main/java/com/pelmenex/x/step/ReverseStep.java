package com.pelmenex.x.step;

/**
 * Performs a {@link ReversableStep} with its reverse flag set to this step's.
 */
public class ReverseStep extends ManipulativeStep {
	private boolean reverse;

	public ReverseStep(ReversableStep step, boolean reverse) {
		super(step);
		this.reverse = reverse;
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public boolean getReverse() {
		return reverse;
	}

	@Override
	protected boolean manipulate(float deltaTime, Object object, Step step) {
		// With no step to perform, this completes at once. Otherwise the step must be a
		// ReversableStep, and its flag is set on every perform, so it follows setReverse.
		if(step == null) {
			return true;
		}
		((ReversableStep) step).setReverse(reverse);
		return step.perform(deltaTime, object);
	}
}
