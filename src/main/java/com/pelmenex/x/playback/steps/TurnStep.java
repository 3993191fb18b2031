/*
 * Reverses a Playback's direction by negating its current time scale. It carries no state of its
 * own beyond the target.
 */
package com.pelmenex.x.playback.steps;

import com.pelmenex.x.playback.Playback;

public class TurnStep extends PlaybackStep {

    public static final TurnStep obtain()
    {
        return obtain((Playback)null);
    }

    public static final TurnStep obtain(final Playback playback)
    {
        TurnStep action = PlaybackStep.obtain(TurnStep.class);

        action.setObject(playback);

        return action;
    }

    public TurnStep()
    {
        this(null);
    }

    public TurnStep(final Playback playback)
    {
        super(playback);
    }

    @Override
    protected boolean perform(final float delta, final Playback playback)
    {
        // For example, a time scale of 1.5 becomes -1.5, and performing again restores 1.5; a
        // scale of 0 stays 0.
        playback.setTimeScale(playback.getTimeScale() * -1f);

        return true;
    }
}
