/*
 * Delays its wrapped step by a count of perform calls rather than by time. With no step, it is a
 * pure delay that completes when the count runs out.
 */
package com.pelmenex.x.step;

public class WaitStep extends DelegateStep {
	public static WaitStep obtain(int wait) {
		return obtain(wait, null);
	}

	public static WaitStep obtain(int wait, Step step) {
		WaitStep waitable = Step.obtain(WaitStep.class);
		waitable.setWait(wait);
		waitable.setStep(step);
		return waitable;
	}

	private int wait;
	private int waited;

	public WaitStep() {
		this(null);
	}

	public WaitStep(Step step) {
		this(step, 1);
	}

	public WaitStep(Step step, int wait) {
		super(step);
		this.wait = wait;
	}

	@Override
	protected boolean delegate(float deltaTime, Object object, Step step) {
		// With wait 3, calls 1 and 2 return false (waited 1, 2). Call 3 brings waited to 3 and
		// runs the step. With a wait of 0 or 1, the step runs on the first call. Once waited
		// reaches wait, later calls run the step directly without counting.
		if(waited < wait && ++waited < wait) {
			return false;
		} else {
			return step == null || step.perform(deltaTime, object);
		}
	}

	public void setWait(int wait) {
		this.wait = wait;
	}

	public int getWait() {
		return wait;
	}

	public void setWaited(int waited) {
		this.waited = waited;
	}

	public int getWaited() {
		return waited;
	}

	@Override
	public void restart() {
		super.restart();
		// Only the counter resets, and the configured wait is kept.
		waited = 0;
	}

	@Override
	public void reset() {
		super.reset();
		// After reset, wait is 0, not the default of 1 from the constructor, so a reused step with
		// no new wait runs its step at once.
		wait = 0;
	}
}
