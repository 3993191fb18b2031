/*
 * Pooled scene2d action that moves an actor's X to a fixed target over a duration and leaves Y
 * alone; obtain draws it from the action pool and configures it, begin captures the start and
 * update interpolates toward the target.
 */
package com.pelmenex.x.libgdx.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class MoveToX extends TemporalAction {
    
    private float start = 0.0f;
    private float end = 0.0f;
    
    public static MoveToX obtain(float endX) {
        return obtain(endX, 0.0f, Interpolation.linear);
    }

    public static MoveToX obtain(float endX, float duration) {
        return obtain(endX, duration, Interpolation.linear);
    }
    
    public static MoveToX obtain(float endX, float duration, 
            Interpolation interpolation) {
        MoveToX action = Actions.action(MoveToX.class);
        action.setX(endX);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    @Override
    protected void begin() {
        // The start is read when the action begins running, not when it is obtained, so earlier
        // moves are included.
        start = actor.getX();
    }
    
    @Override
    protected void update(float percent) {
        // Going from 100 to 300 at percent 0.25 sets X to 150.
        actor.setX(start + (end - start) * percent);
    }
    
    public void setX(float x) {
        this.end = x;
    }
    
    public float getX() {
        return end;
    }
    
}
