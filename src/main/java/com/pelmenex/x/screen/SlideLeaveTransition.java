/*
 * Builds the leaving half of a slide on the group passed as enteringGroup. That group moves by one
 * of its own widths or heights along the direction's axis, starting from wherever it is, and fades
 * from opaque to transparent. The method returns a zero-distance MoveByX with the same duration.
 * activeGroup is not used, and finish leaves the group transparent and back at the origin.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelmenex.x.libgdx.actions.MoveByX;
import com.pelmenex.x.libgdx.actions.MoveByY;
import com.pelmenex.x.utils.Direction;

public class SlideLeaveTransition implements GroupTransitionAnimator {
    private final Direction direction;

    private final float duration;

    private final Interpolation interpolation;

    public SlideLeaveTransition(final Direction direction, float duration, Interpolation interpolation) {
        if (direction == null) {
            throw new IllegalArgumentException("direction cannot be null.");
        }

        if (interpolation == null) {
            throw new IllegalArgumentException("interpolation cannot be null.");
        }

        this.direction = direction;
        this.duration = duration;
        this.interpolation = interpolation;
    }

    public float getDuration() {
        return duration;
    }

    public Interpolation getInterpolation() {
        return interpolation;
    }

    @Override
    public Action getTransitionAnimation(final Group activeGroup, final Group enteringGroup) {
        if (direction.isHorizontal()) {
            // The distance is the group's own size times the direction component; with a width of
            // 800 and a direction.x of 1, the group slides 800 to the right.
            final float amount = enteringGroup.getWidth() * direction.x;
            enteringGroup.addAction(MoveByX.obtain(amount, duration, interpolation));
        } else if (direction.isVertical()) {
            final float amount = enteringGroup.getHeight() * direction.y;
            enteringGroup.addAction(MoveByY.obtain(amount, duration, interpolation));
        }

        // Alpha is forced to 1 so the fade-out always starts from opaque; if the direction has
        // neither axis, only the fade runs.
        enteringGroup.getColor().a = 1;
        enteringGroup.addAction(Actions.fadeOut(duration, interpolation));

        return MoveByX.obtain(0, duration, interpolation);
    }

    @Override
    public void finish(Group activeGroup, Group enteringGroup) {
        // The position goes back to 0,0 while alpha stays 0, so the group is hidden but sits at
        // the origin for its next use.
        enteringGroup.getColor().a = 0;
        enteringGroup.setPosition(0, 0);
    }
}
