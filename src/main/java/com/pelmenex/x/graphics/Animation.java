/*
 * Playback controls for animations; FrameAnimation implements them and reports each one to its
 * listener.
 */
package com.pelmenex.x.graphics;

public interface Animation {
    public void play();

    public void pause();

    public void stop();

    public void restart();
}
