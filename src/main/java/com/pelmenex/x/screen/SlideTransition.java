/*
 * Builds a slide with no fade. The entering group is placed one size off to the side and moves
 * back over that distance. The returned action has the same offset, duration and interpolation, so
 * whatever it is added to moves in step with the entering group. If the direction has neither
 * axis, the returned action moves nothing and the entering group is left as is. finish snaps the
 * entering group to 0,0.
 */
package com.pelmenex.x.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.pelmenex.x.libgdx.actions.MoveByX;
import com.pelmenex.x.libgdx.actions.MoveByY;
import com.pelmenex.x.utils.Direction;

public final class SlideTransition implements GroupTransitionAnimator {
    private final Direction direction;

    private final float duration;

    private final Interpolation interpolation;

    public SlideTransition(Direction direction, float duration, Interpolation interpolation) {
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
        RelativeTemporalAction action;

        if (direction.isHorizontal()) {
            // The offset is the active group's width times direction.x; with a width of 800 and a
            // direction.x of -1, amount is -800, so for Left the entering group starts at 800 and
            // moves by -800.
            final float amount = activeGroup.getWidth() * direction.x;
            // The active group is put at x 0 first so it and the entering group begin exactly one
            // offset apart.
            activeGroup.setX(0);

            if (direction == Direction.Left) {
                enteringGroup.setX(-amount);
            } else {
                // Other horizontal directions start the entering group its own width to the left
                // of the origin.
                enteringGroup.setX(-enteringGroup.getWidth());
            }

            enteringGroup.addAction(MoveByX.obtain(amount, duration, interpolation));
            // A second action instance is obtained for the caller because the first one is already
            // attached to the entering group.
            action = MoveByX.obtain(amount, duration, interpolation);
        } else if (direction.isVertical()) {
            // The vertical case uses heights and direction.y, and Down starts at -amount.
            final float amount = activeGroup.getHeight() * direction.y;
            activeGroup.setY(0);

            if (direction == Direction.Down) {
                enteringGroup.setY(-amount);
            } else {
                enteringGroup.setY(-enteringGroup.getHeight());
            }

            enteringGroup.addAction(MoveByY.obtain(amount, duration, interpolation));
            action = MoveByY.obtain(amount, duration, interpolation);
        } else {
            action = MoveByX.obtain(0, duration, interpolation);
        }

        return action;
    }

    @Override
    public void finish(Group activeGroup, Group enteringGroup) {
        // Only the position is reset, since this transition never changes alpha.
        enteringGroup.setPosition(0, 0);
    }
}
