package com.pelmenex.x.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.input.InputManager;

/**
 * Locks input and the screen manager for the length of a transition and unlocks them just before
 * the caller's listener runs.
 */
public final class LockedGroupTransition extends GroupTransition {
    /**
     * InputManager lock is enabled to prevent double clicking or continuous input.
     */
    private final InputManager inputManager;

    /**
     * Screen Manager is locked during transitions so no other screens can be added or removed.
     */
    private final ScreenManager screenManager;

    /**
     * This class acts as a a wrapper listener to handle lock/unlocks.
     */
    private final LockedGroupTransitionListener listener;

    public LockedGroupTransition(InputManager inputManager, ScreenManager screenManager) {
        this.inputManager = inputManager;
        this.screenManager = screenManager;
        this.listener = new LockedGroupTransitionListener(this);
        super.setListener(this.listener);
    }

    @Override
    public void setListener(GroupTransitionListener listener) {
        this.listener.setListener(listener);
        super.setListener(this.listener);
    }

    @Override
    public void processTransition(GroupTransitionAnimator groupTransitionAnimator, Group activeGroup, Group enteringGroup) {
        // Locking happens before the animation is queued, so no input or screen change can slip in
        // between.
        lock(); // LOCK
        super.processTransition(groupTransitionAnimator, activeGroup, enteringGroup);
    }

    public void lock() {
        inputManager.lock();   // LOCK input
        screenManager.lock();  // LOCK screen
    }

    public void unlock() {
        inputManager.unlock(); // UNLOCK input
        screenManager.unlock(); // UNLOCK screen
    }

    private static class LockedGroupTransitionListener implements GroupTransitionListener {
        private GroupTransitionListener listener;
        private final LockedGroupTransition lockedGroupTransition;

        public LockedGroupTransitionListener(LockedGroupTransition lockedGroupTransition) {
            this.lockedGroupTransition = lockedGroupTransition;
        }

        public void setListener(GroupTransitionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTransitionFinish() {
            // Unlocks before notifying, so the caller's listener can change screens again.
            lockedGroupTransition.unlock(); // UNLOCK
            if (listener != null) listener.onTransitionFinish();
        }
    }
}
