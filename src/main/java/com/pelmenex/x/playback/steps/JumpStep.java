/*
 * Sets a Playback to a stored position when performed. The obtain factories fill in the target and
 * position on an instance from Step.obtain. perform writes the position in a single call and
 * returns true whatever the delta. reset returns the position to zero after the base reset.
 */
package com.pelmenex.x.playback.steps;

import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.step.Step;

public class JumpStep extends PlaybackStep {

    private float position;

    public static JumpStep obtain(final float position)
    {
        return obtain(position, null);
    }

    public static JumpStep obtain(final float position, final Playback playback)
    {
        // Target and position are both assigned afterward, so the result never depends on values
        // the obtained instance already held.
        JumpStep action = Step.obtain(JumpStep.class);

        action.setObject(playback);
        action.setPosition(position);

        return action;
    }

    public JumpStep()
    {
        this(0f, null);
    }

    public JumpStep(final float position)
    {
        this(position, null);
    }

    public JumpStep(final float position, final Playback playback)
    {
        super(playback);

        this.position = position;
    }

    public void setPosition(final float val)
    {
        position = val;
    }

    public float getPosition()
    {
        return position;
    }

    @Override
    protected boolean perform(
        final float delta,
        final Playback playback)
    {
        playback.setPosition(position);
        return true;
    }

    @Override
    public void reset()
    {
        super.reset();
        position = 0f;
    }
}
