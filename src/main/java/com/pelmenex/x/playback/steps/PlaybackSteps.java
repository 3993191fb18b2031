/*
 * Static shortcuts that delegate to the obtain factories of the four playback steps. Each comes in
 * a form with and a form without an explicit Playback target.
 */
package com.pelmenex.x.playback.steps;

import com.pelmenex.x.playback.Playback;

public abstract class PlaybackSteps {

    public static JumpStep jump(final float position)
    {
        // With no Playback argument, the step is created with a null target.
        return JumpStep.obtain(position);
    }

    public static JumpStep jump(final float position, final Playback playback)
    {
        return JumpStep.obtain(position, playback);
    }

    public static PlayStep play(final boolean play)
    {
        return PlayStep.obtain(play);
    }

    public static PlayStep play(final boolean play, final Playback playback)
    {
        return PlayStep.obtain(play, playback);
    }

    public static TimeScaleStep timeScale(final float timeScale)
    {
        return TimeScaleStep.obtain(timeScale);
    }

    public static TimeScaleStep timeScale(final float timeScale, final Playback playback)
    {
        return TimeScaleStep.obtain(timeScale, playback);
    }

    public static final TurnStep turn()
    {
        return TurnStep.obtain();
    }

    public static final TurnStep turn(final Playback playback)
    {
        return TurnStep.obtain(playback);
    }

    /**
     * The private constructor and the abstract modifier keep this class from being instantiated.
     */
    private PlaybackSteps()
    {
    }
}
