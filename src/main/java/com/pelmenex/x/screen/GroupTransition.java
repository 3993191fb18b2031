package com.pelmenex.x.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public abstract class GroupTransition {
    private GroupTransitionListener listener;

    public void setListener(GroupTransitionListener listener) {
        this.listener = listener;
    }

    /**
     * The animator finishes the groups, and then the listener runs, only after the animator's
     * action completes, because all three sit in one sequence on the active group.
     */
    public void processTransition(final GroupTransitionAnimator animator, final Group activeGroup, final Group enteringGroup) {
        activeGroup.addAction(Actions.sequence(
                // Initiate animation actions here.
                animator.getTransitionAnimation(activeGroup, enteringGroup),
                // Finalize the groups.
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animator.finish(activeGroup, enteringGroup);
                    }
                }),

                // Run Listener.
                Actions.run(runNotifyListener)));
    }

    /**
     * Fire off listener events.
     */
    private final Runnable runNotifyListener = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onTransitionFinish();
        }
    };
}
