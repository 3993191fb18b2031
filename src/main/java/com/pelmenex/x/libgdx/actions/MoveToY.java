/*
 * Pooled scene2d action that moves an actor's Y to a fixed target over a duration and leaves X
 * alone; obtain draws it from the action pool and configures it, begin captures the start and
 * update interpolates toward the target.
 */
package com.pelmenex.x.libgdx.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class MoveToY extends TemporalAction {
    
    private float start = 0.0f;
    private float end = 0.0f;
    
    public static MoveToY obtain(float endY) {
        return obtain(endY, 0.0f, Interpolation.linear);
    }

    public static MoveToY obtain(float endY, float duration) {
        return obtain(endY, duration, Interpolation.linear);
    }
    
    public static MoveToY obtain(float endY, float duration, 
            Interpolation interpolation) {
        MoveToY action = Actions.action(MoveToY.class);
        action.setY(endY);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    @Override
    protected void begin() {
        // The start is read when the action begins running, not when it is obtained, so earlier
        // moves are included.
        start = actor.getY();
    }
    
    @Override
    protected void update(float percent) {
        // Going from 100 to 300 at percent 0.25 sets Y to 150.
        actor.setY(start + (end - start) * percent);
    }
    
    public void setY(float y) {
        this.end = y;
    }
    
    public float getY() {
        return end;
    }
    
}
