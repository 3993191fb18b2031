package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Pool;

/**
 * <p>A Step that implements manipulation of a step contained in it.</p>
 *
 */
public abstract class ManipulativeStep extends Step {
	private Step step;
	
	public ManipulativeStep(){
		this(null);
	}
	
	public ManipulativeStep(Step step){
		this.step = step;
	}
	
	/**
	 * Sets the step, this can be a MultiStep.
	 * @param step
	 */
	public void setStep(Step step){
		this.step = step;
	}
	
	/**
	 * @return The Step we are decorating or delegating to.
	 */
	public Step getStep(){
		return this.step;
	}
	
	/**
	 * {@inheritDoc}
	 * The pool of this step is detached for the duration of the manipulation.
	 */
	@Override
	public final boolean perform (float delta, Object target) {
		// Detaching the pool during manipulate means that code freeing the step meanwhile does not
		// return it to the pool. The finally block restores the pool even if manipulate throws.
		final Pool pool = getPool();
		setPool(null);
		try {
			return manipulate(delta, target, step);
		} finally {
			setPool(pool);
		}
	}
	
	
	/**
	 * The step to manipulate is set to null.
	 */
	@Override
	public void reset() {
		super.reset();
		this.step = null;
	}

	/**
	 * Manipulate the step which this {@link ManipulativeStep} is encapsulating.  
	 * @param delta time in seconds elapsed since last invocation.
	 * @param target the object the step is performed on.
	 * @param step the step which this step encapsulates.  
	 * @return true when execution is complete, outside caller must reset again.
	 */
	protected abstract boolean manipulate(float delta, Object target, Step step);
}
