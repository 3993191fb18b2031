/*
 * Wraps another step and passes it the frame delta multiplied by scale, so 0.5 halves its progress
 * rate and 2 doubles it.
 */
package com.pelmenex.x.step;

/**
 * Allows to arbitrarily scale the delta of another step. 
 */
public class DeltaStep extends DelegateStep {
	private float scale;
	
	public static DeltaStep obtain(float scale, Step step){
		final DeltaStep deltaScaleStep = Step.obtain(DeltaStep.class);
		deltaScaleStep.setScale(scale);
		deltaScaleStep.setStep(step);
		return deltaScaleStep;
	}
	
	public DeltaStep(){
	}

	@Override
	protected boolean delegate(final float delta, final Object target, final Step step) {
		// Without a wrapped step, this step reports completion at once.
		return step == null ? true : step.perform(scale * delta, target);
	}
	
	public void setScale(float scale){
		this.scale = scale;
	}
	
	public float getScale(){
		return scale;
	}
}
