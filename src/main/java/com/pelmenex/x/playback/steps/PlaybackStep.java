/*
 * Narrows the generic TypeStep to Playback targets, so subclasses implement only a two-argument
 * perform.
 */
package com.pelmenex.x.playback.steps;

import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.step.TypeStep;

public abstract class PlaybackStep extends TypeStep<Playback> {

    public PlaybackStep()
    {
        this(null);
    }

    public PlaybackStep(final Playback playback)
    {
        super(Playback.class, playback);
    }

    @Override
    protected boolean perform(final float delta, final Object rawObject, final Playback playback)
    {
        return perform(delta, playback);
    }

    protected abstract boolean perform(final float delta, final Playback playback);
}
