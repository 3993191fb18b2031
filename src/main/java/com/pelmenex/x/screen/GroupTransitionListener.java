/*
 * GroupTransition notifies this after the animation and group finish have run.
 */
package com.pelmenex.x.screen;

public interface GroupTransitionListener {
    void onTransitionFinish();
}
