/*
 * Builds the entering half of a slide. The entering group is placed one group-size off to the
 * side, then moves back over that distance along the direction's axis while it fades from
 * transparent to opaque. The method returns a zero-distance MoveByX with the same duration. finish
 * forces the end state: full opacity at the origin.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelmenex.x.libgdx.actions.MoveByX;
import com.pelmenex.x.libgdx.actions.MoveByY;
import com.pelmenex.x.utils.Direction;

public final class SlideEnterTransition implements GroupTransitionAnimator {
    private final Direction direction;

    private final float duration;

    private final Interpolation interpolation;

    /**
     * Only direction and interpolation are checked for null; duration is stored as given.
     */
    public SlideEnterTransition(Direction direction, float duration, Interpolation interpolation) {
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
            // The offset is the active group's width scaled by direction.x. For example, with a
            // width of 800 and a direction.x of -1, amount is -800, so for Left the group starts
            // at 800 and moves by -800 to 0.
            final float amount = activeGroup.getWidth() * direction.x;
            activeGroup.setX(0);

            if (direction == Direction.Left) {
                enteringGroup.setX(-amount);
            } else {
                // Other horizontal directions start the group its own width to the left; with a
                // width of 800 and a direction.x of 1, it starts at -800 and moves by 800 to 0.
                enteringGroup.setX(-enteringGroup.getWidth());
            }

            enteringGroup.addAction(MoveByX.obtain(amount, duration, interpolation));
        } else if (direction.isVertical()) {
            // The vertical case mirrors the horizontal one, using heights and direction.y, and
            // Down starts at -amount.
            final float amount = activeGroup.getHeight() * direction.y;
            activeGroup.setY(0);

            if (direction == Direction.Down) {
                enteringGroup.setY(-amount);
            } else {
                enteringGroup.setY(-enteringGroup.getHeight());
            }

            enteringGroup.addAction(MoveByY.obtain(amount, duration, interpolation));
        }

        // Alpha is set to 0 before the fade is added so the fade-in starts from fully transparent;
        // if the direction has neither axis, only this fade runs.
        enteringGroup.getColor().a = 0;
        enteringGroup.addAction(Actions.fadeIn(duration, interpolation));

        // The returned action moves by zero and only carries the duration and interpolation to
        // whatever runs it.
        return MoveByX.obtain(0, duration, interpolation);
    }

    @Override
    public void finish(Group activeGroup, Group enteringGroup) {
        // Alpha and position are set directly so that an unfinished animation still leaves the
        // group visible at the origin.
        enteringGroup.getColor().a = 1;
        enteringGroup.setPosition(0, 0);
    }
}
