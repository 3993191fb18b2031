/*
 * A scene screen manager that draws screens from a ScreenPool, prepares them with a one-shot
 * interpolator, and can animate between the top two screens. Activating with a transition pushes
 * the new screen first and then animates from the previous top to it. Popping with a transition
 * animates first and removes the top only when the transition reports finishing. The flags
 * transiting, transitionPop and newScreenOnTop record which case is in progress for
 * onTransitionFinish. Popping and removal do nothing while isLocked is true, and neither does a
 * transitioned activation when screens are already active.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.input.InputManager;
import com.pelmenex.x.libgdx.StageExt;

public final class ComplexSceneScreenManager extends SceneScreenManager implements GroupTransitionListener {

    /**
     * Returns the screen unchanged and stands in whenever no interpolator is set, so interpolator
     * is never null.
     */
    private static final PooledScreenInterpolator emptyInterpolator = new PooledScreenInterpolator(){
        @Override
        public Screen interpolateScreen(Screen screen){
            return screen;
        }
    };

    private final ScreenPool screenPool;
    private final LockedGroupTransition groupTransition;
    private boolean transiting;
    private boolean transitionPop;
    /**
     * This interpolator is one-shot: each activation applies it and then resets it to the empty
     * interpolator. setInterpolator must therefore be called right before the activation it is
     * meant for.
     */
    private PooledScreenInterpolator interpolator = emptyInterpolator;
    private boolean newScreenOnTop = false;

    public ComplexSceneScreenManager(
        final StageExt stage,
        final ScreenPool screenPool,
        final InputManager inputManager
    ){
        super(stage);

        this.transiting = false;
        this.transitionPop = false;

        if(screenPool == null)
            throw new IllegalArgumentException("screenPool cannot be null.");

        this.screenPool = screenPool;
        this.groupTransition = new LockedGroupTransition(inputManager, this);
        this.groupTransition.setListener(this);
    }

    public void setInterpolator(final PooledScreenInterpolator interpolator){
        // A null argument restores the pass-through interpolator rather than storing null.
        if(interpolator == null) this.interpolator = emptyInterpolator;
        else this.interpolator = interpolator;
    }

    public void activate(final Class<? extends Screen> type){
        super.activate(this.interpolator.interpolateScreen(this.screenPool.acquire(type)));
        this.interpolator = emptyInterpolator;
    }

    public void activateOnTop(final Class<? extends Screen> type){
        super.activateOnTop(this.interpolator.interpolateScreen(this.screenPool.acquire(type)));
        this.interpolator = emptyInterpolator;
    }

    private void activateOnTopWithTransition(
        final Class<? extends Screen> type,
        final GroupTransitionAnimator transition
    ){
        final Screen newScreen = this.screenPool.acquire(type);
        super.activateOnTop(this.interpolator.interpolateScreen(newScreen));
        this.interpolator = emptyInterpolator;
        this.transiting = true;
        this.transitionPop = false;

        final Array<Screen> activeScreens = this.getActiveScreens();

        // For example, with [A] active and B pushed, the list is [A, B], so the transition runs
        // from A at index size-2 to B at the top. At least two screens must be active, which the
        // public callers ensure by handling an empty list separately.
        this.groupTransition.processTransition(
            transition,
            this.<SceneScreen>convertToSceneScreen(activeScreens.get(activeScreens.size - 2)),
            this.<SceneScreen>convertToSceneScreen(activeScreens.peek())
        );
    }

    public void activate(
        final Class<? extends Screen> type,
        final GroupTransitionAnimator transition
    ){
        final Array<Screen> activeScreens = this.getActiveScreens();
        // With nothing active there is nothing to animate from, so the screen is activated without
        // a transition.
        if(activeScreens.size == 0)
            this.activate(type);
        else if(!this.isLocked()) {
            // False means every screen below the new one is removed once the transition finishes.
            this.newScreenOnTop = false;
            this.activateOnTopWithTransition(type, transition);
        }
    }

    public void activateOnTop(
        final Class<? extends Screen> type,
        final GroupTransitionAnimator transition
    ){
        final Array<Screen> activeScreens = this.getActiveScreens();
        if(activeScreens.size == 0)
            this.activateOnTop(type);
        else if(!this.isLocked()) {
            this.newScreenOnTop = true;
            this.activateOnTopWithTransition(type, transition);
        }
    }

    public void removeActive(final Class<? extends Screen> type){
        final Array<Screen> activeScreens = this.getActiveScreens();
        // Only the first matching screen from the bottom is removed. Breaking at once also avoids
        // iterating an array that has just shrunk.
        for(final Screen activeScreen : activeScreens){
            if(type.isInstance(activeScreen)){
                this.removeActive(activeScreen);
                break;
            }
        }
    }

    public void popActive(){
        if(!this.isLocked()){
            final Array<Screen> activeScreens = this.getActiveScreens();
            if(activeScreens.size > 0)
                this.removeActive(activeScreens.get(activeScreens.size - 1));
        }
    }

    public void popActive(final GroupTransitionAnimator transition){
        if(!this.isLocked()){
            final Array<Screen> activeScreens = this.getActiveScreens();
            // Animating needs a screen to reveal under the top one; with one screen or none, this
            // falls back to an immediate pop.
            if(activeScreens.size > 1){
                this.transiting = true;
                // Removal is deferred, because onTransitionFinish pops the top screen once the
                // animation ends.
                this.transitionPop = true;
                this.groupTransition.processTransition(
                    transition,
                    this.<SceneScreen>convertToSceneScreen(activeScreens.get(activeScreens.size - 2)),
                    this.<SceneScreen>convertToSceneScreen(activeScreens.peek())
                );
            } else this.popActive();
        }
    }

    @Override
    public void removeActive(final Screen screen){
        if(screen == null)
            throw new IllegalArgumentException("screen cannot be null.");

        if(!this.isLocked()) {
            final Array<Screen> activeScreens = this.getActiveScreens();
            if (activeScreens.contains(screen, true)) {
                // Order matters here. The screen is notified, dropped from the list and from the
                // stage, and only then returned to the pool. After that, the new top screen is
                // told it is on top and is rebuilt.
                screen.onRemove();
                activeScreens.removeIndex(activeScreens.indexOf(screen, true));
                this.getStage().getRoot().removeActor(this.<SceneScreen>convertToSceneScreen(screen));
                this.screenPool.free(screen);
                if (activeScreens.size > 0) {
                    activeScreens.peek().onTop();
                    activeScreens.peek().build();
                }
            }
        }
    }

    @Override
    public void onTransitionFinish(){
        if(this.transiting){
            final Array<Screen> activeScreens = this.getActiveScreens();
            if(!this.transitionPop) {
                if (!this.newScreenOnTop) {
                    // Each removal shifts the remaining screens down, so always remove the bottom one.
                    for (int i = 0, n = activeScreens.size - 1; i < n; i++) {
                        this.removeActive(activeScreens.get(0));
                    }
                }
            } else this.popActive();
            this.transiting = false;
        }
    }
}
