package com.pelmenex.x.screen;

/**
 * Interpolators are used to allow global reusable and interpolatable screens that can be placed on top of others or
 * between others.
 */
public interface PooledScreenInterpolator {
    /**
     * Interpolates any screen into a new or same screen.
     * 
     * @param screen
     * 
     * @return
     */
    Screen interpolateScreen(Screen screen);
}
