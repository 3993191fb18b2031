package com.pelmenex.x.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * Runnable that aggregates several runnable objects and posts each of them with
 * {@link com.badlogic.gdx.Application#postRunnable(Runnable)} when run.
 */
public final class MultiPostRunnable implements Runnable{
    /** A list of all runnables added to this runnable before they are executed. */
    private final Array<Runnable> runnables = new Array<>(3);

    /** Adds a new runnable to this runnable which will be posted on call of {@link #run()} */
    public MultiPostRunnable add(Runnable runnable){
        runnables.add(runnable);
        return this;
    }

    @Override
    public void run() {
        // The local copy of the field is only a shorthand; the loop still empties the shared list.
        Array<Runnable> runnables = this.runnables;

        // read the size first since each pop shrinks the array
        final int size = runnables.size;

        // pop every added runnable (last added first) and post it
        for(int i = 0; i < size; i++)
            Gdx.app.postRunnable(runnables.pop());
    }
}
