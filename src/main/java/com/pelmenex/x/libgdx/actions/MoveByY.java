/*
 * Pooled scene2d action that shifts an actor vertically by a set distance over a duration; obtain
 * draws it from the action pool and configures it, and the base class feeds percent increments to
 * updateRelative.
 */
package com.pelmenex.x.libgdx.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

public final class MoveByY extends RelativeTemporalAction {
    
    private float amount = 0.0f;
    
    public static MoveByY obtain(float amount) {
        // A zero duration makes the whole shift land on the first update.
        return obtain(amount, 0.0f, Interpolation.linear);
    }

    public static MoveByY obtain(float amount, float duration) {
        return obtain(amount, duration, Interpolation.linear);
    }
    
    public static MoveByY obtain(float amount, float duration, Interpolation interpolation) {
        MoveByY action = Actions.action(MoveByY.class);
        action.setAmount(amount);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }
    
    @Override
    protected void updateRelative(float percentDelta) {
        // An amount of 40 with percent deltas of 0.25 and then 0.75 moves the actor 10 and then
        // 30, and other moves made meanwhile are kept.
        actor.moveBy(0, amount * percentDelta);
    }
    
    public void setAmount(float amount) {
        this.amount = amount;
    }
    
    public float getAmount() {
        return amount;
    }
    
}
