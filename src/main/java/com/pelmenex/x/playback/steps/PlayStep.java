/*
 * Sets a Playback's play flag to a stored value when performed. Factories and constructors set the
 * target and the flag, with true as the default. perform applies the flag in one call and returns
 * true regardless of delta, and reset restores true after the base reset.
 */
package com.pelmenex.x.playback.steps;

import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.step.Step;

public class PlayStep extends PlaybackStep {

    private boolean play;

    public static PlayStep obtain(final boolean play)
    {
        return obtain(play, null);
    }

    public static PlayStep obtain(final boolean play, final Playback playback)
    {
        PlayStep action = Step.obtain(PlayStep.class);

        action.setObject(playback);
        action.setPlay(play);

        return action;
    }

    public PlayStep()
    {
        // Playing is the default, matching the value that reset restores.
        this(true, null);
    }

    public PlayStep(final boolean play)
    {
        this(play, null);
    }

    public PlayStep(final boolean play, final Playback playback)
    {
        super(playback);

        this.play = play;
    }

    public void setPlay(final boolean val)
    {
        play = val;
    }

    public boolean getPlay()
    {
        return play;
    }

    @Override
    protected boolean perform(
        final float delta,
        final Playback playback)
    {
        playback.setPlay(play);
        return true;
    }

    @Override
    public void reset()
    {
        super.reset();
        play = true;
    }
}
