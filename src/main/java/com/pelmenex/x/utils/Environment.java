package com.pelmenex.x.utils;

import com.badlogic.gdx.math.Rectangle;

/**
 * An environment is part of a map or world, based on the current view and if this environment overlaps with the view
 * it should be loaded, otherwise unloaded.
 */
public abstract class Environment {
    /** The boundaries of this environment */
    public final Rectangle bounds = new Rectangle();
    /** flag to determine if environment is loaded or not. */
    private boolean loaded;

    /**
     * Passing true means the first checkLoad does nothing until an unload happens.
     */
    public Environment(boolean loaded){
        this.loaded = loaded;
    }

    public Environment(){
        this(true);
    }

    /** Checks if load is required. */
    public final void checkLoad(){
        if(!loaded){
            load();
            loaded = true;
        }
    }

    /** Checks if unload is required. */
    public final void checkUnload(){
        if(loaded){
            unload();
            loaded = false;
        }
    }

    public abstract void load();

    public abstract void unload();
}
