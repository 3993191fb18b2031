package com.pelmenex.x.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group Transition Animations must be executed immediately. They are eventually run within a SequenceAction since
 * processing the animation should be immediate, however it must be wrapped in a sequence action for proper order of
 * operation.
 */
public interface GroupTransitionAnimator {
    /**
     * Returns an action that can be added to a new or existing Action.
     */
    Action getTransitionAnimation(Group activeGroup, Group enteringGroup);

    /**
     * Called after action is complete. Groups should be finalized at this point.
     */
    void finish(Group activeGroup, Group enteringGroup);
}
