package com.pelmenex.x.step;

/**
 * A {@link ManipulativeStep} that hands each perform on to delegate.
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
}
