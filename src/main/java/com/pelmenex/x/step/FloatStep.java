/*
 * Interpolates a float from start to end over the step's duration. begin sets value to start, and
 * each update sets it to start + (end - start) * percentComplete; for example, start 10 and end 20
 * at 0.25 give 12.5. Callers read the result through getValue.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.math.Interpolation;

public class FloatStep extends TemporalStep {
	private float value;
	private float start;
	private float end;
	
	public static FloatStep obtain(float end){
		return obtain(0, end, 0, null);
	}
	
	public static FloatStep obtain(float start, float end, float duration){
		return obtain(start, end, duration, null);
	}
	
	public static FloatStep obtain(float start, float end, float duration, Interpolation interpolation){
		final FloatStep floatStep = obtain(FloatStep.class);
		floatStep.setStart(start);
		floatStep.setEnd(end);
		floatStep.setDuration(duration);
		floatStep.setInterpolation(interpolation);
		return floatStep;
	}

	public FloatStep() {
		// Defaults to a 0 to 1 range, but a pooled instance is reset to 0 and 0 until its fields
		// are set again.
		this(0, 1);
	}

	public FloatStep(float start, float end) {
		super();
		this.start = start;
		this.end = end;
	}
	
	@Override
	protected void begin(Object target) {
		value = start;
	}

	@Override
	protected void update(float delta, float percentComplete, Object target) {
		this.value = start + (end - start) * percentComplete;
	}
	
	public void setValue (float value) {
		this.value = value;
	}

	public float getValue () {
		return value;
	}
	
	public void setStart (float start) {
		this.start = start;
	}

	public float getStart () {
		return start;
	}

	public void setEnd (float end) {
		this.end = end;
	}
	
	public float getEnd () {
		return end;
	}
	
	@Override
	public void restart() {
		super.restart();
		// Value returns to start at once, so a read before the next perform gives start rather
		// than the last result.
		value = start;
	}
	
	@Override
	public void reset() {
		super.reset();
		// Value is left as it was; obtain sets new bounds on recycled instances.
		start = 0;
		end = 0;
	}
}
