package com.pelmenex.x.step;

import com.badlogic.gdx.math.Interpolation;

/**
 * A temporal step that interpolates its values and tracks the progression since the last 
 * performance taking place and provides to the abstract method.
 *
 */
public abstract class RelativeTemporalStep extends TemporalStep {
	private float lastPercent;
	
	public RelativeTemporalStep(){
		this(0, null);
	}
	
	public RelativeTemporalStep(float duration){
		this(duration, null);
	}
	
	public RelativeTemporalStep(float duration, Interpolation interpolation){
		super(duration, interpolation);
	}
	
	@Override
	protected void begin(Object target) {
		lastPercent = 0;
	}

	@Override
	protected void update(float delta, float percentComplete, Object target) {
		// Passes the change since the last update. For example, going from 0.3 to 0.5 passes 0.2.
		// The sum of the changes equals the total percent complete.
		updateRelative(percentComplete - lastPercent, target);
		lastPercent = percentComplete;
	}
	
	/**
	 * @param percentageDiff change of the completed percentage since the last update.
	 * @param target
	 */
	protected abstract void updateRelative(float percentageDiff, Object target);
}
