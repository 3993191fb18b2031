package com.pelmenex.x.sequencer;

import com.badlogic.gdx.utils.Pool;

/**
 * A single unit of work applied by a {@link Sequence}.
 */
public interface Step extends Pool.Poolable {
    /**
     * Process the iteration step.
     *
     * @param sequencer the sequencer that contains the sequence.
     * @param sequence the sequence currently being processed.
     */
    void apply(Sequencer sequencer, Sequence sequence);
}
