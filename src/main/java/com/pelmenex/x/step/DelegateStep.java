package com.pelmenex.x.step;

/**
 * A {@link ManipulativeStep} that hands each perform on to delegate, and restarts its step with
 * itself.
 */
public abstract class DelegateStep extends ManipulativeStep {
	public DelegateStep() {
		this(null);
	}

	public DelegateStep(Step step) {
		super(step);
	}

	@Override
	protected final boolean manipulate(float deltaTime, Object object, Step step) {
		return delegate(deltaTime, object, step);
	}

	protected abstract boolean delegate(float deltaTime, Object object, Step step);

	@Override
	public void restart() {
		super.restart();
		if(getStep() != null) {
			getStep().restart();
		}
	}
}
