package com.pelmenex.x.step;

/**
 * Extend ManipulativeStep so that only MultiSteps can be managed and manipulated.
 * <p>This allows these child MultiSteps to perform their normal functions but manipulated in how and
 * when the subclass of MultiManipulationStep wishes to perform them.  So it allows for modifying parallel execution of tasks
 * or queuing, or various random selections and so on.</p>
 *
 */
public abstract class MultiManipulationStep extends ManipulativeStep {
	/**
	 * This mirrors the base step field as a MultiStep. Both setStep(MultiStep) and the constructor
	 * keep the two in step.
	 */
	private MultiStep multiStep;
	
	public MultiManipulationStep(){
		this(null);
	}

	public MultiManipulationStep(MultiStep multiStep){
		super(multiStep);
		this.multiStep = multiStep;
	}
	
	/**
	 * <p>Overridden to prevent other type of step to be set.</p>
	 * @param step the step which this <i>MultiManipulationStep</i> will be acting upon.
	 * @throws UnsupportedOperationException always, use {@link #setStep(MultiStep)} instead. 
	 */
	@Override
	public void setStep(Step step){
		throw new UnsupportedOperationException("Only multi steps are supported.");
	}
	

	/**
	 * Sets the MultiStep which this step manipulates.
	 * @param multiStep the multi step to set for execution.
	 */
	public void setStep(MultiStep multiStep){
		super.setStep(multiStep);
		this.multiStep = multiStep;
	}
	
	/**
	 * @return The MultiStep we are manipulating as another type for easier use.
	 */
	@Override
	public MultiStep getStep(){
		return this.multiStep;
	}

	/**
	 * Ignores the step argument and uses the MultiStep field, which holds the same object.
	 */
	@Override
	protected boolean manipulate(float delta, Object target, Step step) {
		return manipulate(delta, target, this.multiStep);
	}
	
	/**
	 * @see ManipulativeStep#manipulate(float, Object, Step)
	 * @param delta time in seconds elapsed since last invocation.
	 * @param target the object the step is performed on.
	 * @param multiStep
	 * @return true when execution is complete, outside caller must reset again.
	 */
	protected abstract boolean manipulate (float delta, Object target, MultiStep multiStep);
	
	
	/**
	 * Calls {@link ManipulativeStep#reset()} and drops the MultiStep reference.
	 * It doesn't clear the MultiStep, for that use {@link MultiStep#clearSteps()}.
	 */
	@Override
	public void reset() {
		super.reset();
		this.multiStep = null;
	}
}
