/*
 * Drives a time-based effect. Each call adds deltaTime, turns the elapsed fraction of duration
 * into a percent, shapes it with the optional interpolation, flips it when reversed and passes it
 * to update. begin runs on a call that starts at time 0, and end runs on the call that reaches
 * duration. After that, perform returns true without calling anything until restart.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool;

public abstract class TemporalStep extends ReversableStep {
	private float duration;
	private Interpolation interpolation;
	private float time;
	private boolean complete;

	public TemporalStep() {
		this(0);
	}

	public TemporalStep(float duration) {
		this(duration, null);
	}

	public TemporalStep(float duration, Interpolation interpolation) {
		this.duration = duration;
		this.interpolation = interpolation;
	}

	@Override
	public boolean perform(float deltaTime, Object object) {
		boolean complete = true;
		if(!this.complete) {
			final Pool pool = getPool();
			// Detached while the hooks run, so free() on this step from inside them has no effect.
			// It is restored in finally.
			setPool(null);
			try {
				// Only time zero triggers begin, as after restart or setTime(0). A first call with
				// deltaTime 0 leaves time at 0, so begin runs again on the next call.
				if(time == 0f) {
					begin(object);
				}
				float percent;
				time += deltaTime;
				// A duration of 0 or less completes on the first call, before any division by
				// duration.
				this.complete = time >= duration;
				if(this.complete) {
					// The final frame always gets the exact endpoint, and interpolation is not
					// applied to it.
					percent = isReverse() ? 0f : 1f;
				} else {
					// Example: duration 2, time 0.5 gives percent 0.25. When reversed, with no
					// interpolation, it becomes 0.75.
					percent = time / duration;
					if(interpolation != null) {
						percent = interpolation.apply(percent);
					}
					if(isReverse()) {
						percent = 1f - percent;
					}
				}
				update(deltaTime, percent, object);
				if(this.complete) {
					end(object);
				}
				complete = this.complete;
			} finally {
				setPool(pool);
			}
		}
		return complete;
	}

	protected void begin(Object object) {
	}

	protected void end(Object object) {
	}

	protected abstract void update(float deltaTime, float percent, Object object);

	public void finish() {
		// The next perform adds its delta, reaches duration, sends the endpoint to update and
		// calls end. begin is skipped unless duration is 0.
		time = duration;
	}

	@Override
	public void restart() {
		super.restart();
		time = 0;
		complete = false;
	}

	@Override
	public void reset() {
		super.reset();
		// Duration is kept, but the interpolation is dropped.
		interpolation = null;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public float getTime() {
		return time;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	public Interpolation getInterpolation() {
		return interpolation;
	}
}
