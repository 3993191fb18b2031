package com.pelmenex.x.step;

/**
 * A step that can be played backwards.
 */
public abstract class ReversableStep extends Step {
	private boolean reverse;

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public boolean isReverse() {
		return reverse;
	}

	@Override
	public void reset() {
		super.reset();
		// Back to forward, so a pooled step comes back playing forward.
		reverse = false;
	}
}
