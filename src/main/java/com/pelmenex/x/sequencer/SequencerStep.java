package com.pelmenex.x.sequencer;

import com.badlogic.gdx.utils.Pool;

/**
 * Base for anything a Sequencer can step; the data is separate from the sequencer's own.
 */
public abstract class SequencerStep implements Pool.Poolable {
    /**
     * Generic data that can be attached to a sequence and retrieved by its steps.
     */
    private Object data;

    public SequencerStep() {
        data = null;
    }

    /**
     * Returns this so subclasses can override it with their own return type for chaining.
     */
    public SequencerStep setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    /**
     * Process the sequence or sequence step.
     * @param sequencer the sequencer to be processed.
     */
    public abstract void step(Sequencer sequencer);
}
