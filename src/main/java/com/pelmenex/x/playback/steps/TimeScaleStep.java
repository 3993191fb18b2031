/*
 * Sets a Playback's time scale to a stored factor when performed. The factor is given through
 * obtain, a constructor or setTimeScale, and the no-argument constructor uses 1. perform applies
 * the factor in one call and returns true whatever the delta.
 */
package com.pelmenex.x.playback.steps;

import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.step.Step;

public class TimeScaleStep extends PlaybackStep {

    /**
     * This field is package-private, so other classes in this package can read or write it
     * directly without going through the accessors.
     */
    float timeScale;

    public static TimeScaleStep obtain(final float timeScale)
    {
        return obtain(timeScale, null);
    }

    public static TimeScaleStep obtain(final float timeScale, final Playback playback)
    {
        TimeScaleStep action = Step.obtain(TimeScaleStep.class);

        action.setObject(playback);
        action.setTimeScale(timeScale);

        return action;
    }

    public TimeScaleStep()
    {
        this(1f);
    }

    public TimeScaleStep(final float timeScale)
    {
        this(timeScale, null);
    }

    public TimeScaleStep(final float timeScale, final Playback playback)
    {
        super(playback);

        this.timeScale = timeScale;
    }

    public void setTimeScale(final float val)
    {
        timeScale = val;
    }

    public float getTimeScale()
    {
        return timeScale;
    }

    @Override
    protected boolean perform(
        final float delta,
        final Playback playback)
    {
        playback.setTimeScale(timeScale);
        return true;
    }

    @Override
    public void reset()
    {
        super.reset();
        timeScale = 0f;
    }
}
