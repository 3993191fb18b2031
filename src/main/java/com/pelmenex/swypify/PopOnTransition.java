package com.pelmenex.swypify;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelmenex.x.screen.GroupTransitionAnimator;

/**
 * Transition that scales the entering group down from 3x to 1x while fading it in, centered on the
 * current group.
 */
public class PopOnTransition implements GroupTransitionAnimator
{
    /**
     * Fast version of PopOn animation. Duration is 0.3 seconds
     */
    public static final PopOnTransition Fast = new PopOnTransition(0.3f);
    /**
     * Slow version of PopOn animation. Duration is 1 seconds
     */
    public static final PopOnTransition Slow = new PopOnTransition(1f);

    private float duration            = 0.5f;

    /**
     * Default constructor.
     * Sets default duration to 0.5 seconds
     */
    public PopOnTransition()
    {
        this(0.5f);
    }

    /**
     * Constructs this transition with specified duration of animation
     * @param duration time in seconds
     */
    public PopOnTransition(float duration)
    {
        this.duration = duration;
    }

    /**
     * Changes duration of animation on already constructed object
     * @param duration time in seconds
     */
    public void setDuration(float duration)
    {
        this.duration = duration;
    }

    /**
     * Gets current duration of animation
     * @return time in seconds
     */
    public float getDuration()
    {
        return duration;
    }

    @Override
    public Action getTransitionAnimation(Group currentGroup, Group enteringGroup)
    {
        // Clears leftover actions so an unfinished earlier transition cannot fight with this one.
        enteringGroup.clearActions();

        // Origin at the center makes the scale shrink toward the middle instead of toward the
        // bottom-left corner.
        enteringGroup.setOrigin
                (
                        enteringGroup.getWidth() / 2 ,
                        enteringGroup.getHeight() / 2
                );

        enteringGroup.setScale(3f);
        enteringGroup.getColor().a = 0.0f;

        // Centers the entering group over the current group, e.g. 800 wide versus 400 wide gives x
        // offset 200.
        enteringGroup.setPosition
                (
                        currentGroup.getX() + currentGroup.getWidth() / 2 - enteringGroup.getWidth() / 2,
                        currentGroup.getY() + currentGroup.getHeight() / 2 - enteringGroup.getHeight() / 2
                );

        enteringGroup.addAction(Actions.fadeIn(duration, Interpolation.circleOut));
        // A sequence holding only one action acts the same as the scaleTo alone.
        enteringGroup.addAction(Actions.sequence
                (
                        Actions.scaleTo(1.0f,1.0f, duration, Interpolation.circleOut)
                ));

        // The returned delay only marks how long the transition lasts; the visible animation runs
        // on the entering group.
        return Actions.delay(duration);
    }

    @Override
    public void finish(Group activeGroup, Group enteringGroup)
    {
        // Snaps to the final alpha and scale in case finish is called before the actions have
        // completed.
        enteringGroup.getColor().a = 1;
        enteringGroup.setScale(1f);
    }
}
