package com.pelmenex.x.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * Holds a collection of environments and use per-frame based update on these environements by leting them know
 * if they should load or unload data based on the current view.
 */
public final class EnvironmentManager {
    /** The currently active environments to check for load or unload based on the current view */
    private final Array<Environment> environments = new Array<>(0);
    /** The extended view used to detect if an environment should be loaded or not */
    private final Rectangle extendedView = new Rectangle();
    /** The extension of the view for load */
    private float viewExtension;

    public EnvironmentManager(float viewExtension){
        this.viewExtension = viewExtension;
    }

    public EnvironmentManager(){
        this(0f);
    }

    public EnvironmentManager setViewExtension(float viewExtension){
        this.viewExtension = viewExtension;
        return this;
    }

    public float getViewExtension(){
        return viewExtension;
    }

    public EnvironmentManager addEnvironment(Environment environment){
        environments.add(environment);
        return this;
    }

    public EnvironmentManager removeEnvironment(Environment environment, boolean identity){
        environments.removeValue(environment, identity);
        return this;
    }

    /**
     * The view is grown by the extension on every side. Example: view 0,0,100,100 with extension
     * 10 gives -10,-10,120,120, reaching 110 on each far edge.
     */
    public void manage(Rectangle view){
        // update the extended view
        extendedView.x = view.x - viewExtension;
        extendedView.y = view.y - viewExtension;
        extendedView.width = view.width + viewExtension * 2;
        extendedView.height = view.height + viewExtension * 2;

        // match each environment against the extended view and load or unload it as needed.
        for(Environment e : environments) {
            if(e.bounds.overlaps(extendedView))
                e.checkLoad();
            else
                e.checkUnload();
        }
    }
}
