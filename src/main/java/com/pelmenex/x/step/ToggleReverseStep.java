/*
 * Flips its reverse flag after every manipulate call, so successive runs of the wrapped step
 * alternate direction. initialReverse holds the direction set through the constructor or
 * setReverse, and restart goes back to it.
 */
package com.pelmenex.x.step;

public class ToggleReverseStep extends ReverseStep {
	public static ReverseStep obtain(ReversableStep step) {
		// The one-argument factory starts reversed.
		return obtain(true, step);
	}

	public static ReverseStep obtain(boolean reverse, ReversableStep step) {
		ToggleReverseStep toggle = Step.obtain(ToggleReverseStep.class);
		toggle.setStep(step);
		toggle.setReverse(reverse);
		return toggle;
	}

	private boolean initialReverse;

	public ToggleReverseStep() {
		this(null);
	}

	public ToggleReverseStep(ReversableStep step) {
		this(step, true);
	}

	public ToggleReverseStep(ReversableStep step, boolean reverse) {
		super(step, reverse);
		this.initialReverse = reverse;
	}

	@Override
	protected boolean manipulate(float deltaTime, Object object, Step step) {
		boolean retVal = super.manipulate(deltaTime, object, step);
		// Calling super.setReverse directly toggles the current direction without overwriting
		// initialReverse.
		super.setReverse(!getReverse());
		return retVal;
	}

	@Override
	public void setReverse(boolean reverse) {
		super.setReverse(reverse);
		initialReverse = reverse;
	}

	@Override
	public void restart() {
		super.restart();
		// Brings back the starting direction, whatever the number of toggles since.
		super.setReverse(initialReverse);
	}

	@Override
	public void reset() {
		super.reset();
		initialReverse = false;
	}
}
