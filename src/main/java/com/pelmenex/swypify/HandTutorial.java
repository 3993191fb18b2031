/*
 * A hand sprite that demonstrates a swipe by sliding across an area and fading out in an endless
 * loop. It ignores touches, so it cannot take the swipe it is demonstrating.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.libgdx.actions.MoveToX;
import com.pelmenex.x.libgdx.actions.MoveToY;
import com.pelmenex.x.utils.Direction;

public class HandTutorial extends TextureActor {
    public HandTutorial(TextureRegion touch) {
        super(touch);

        setTouchable(Touchable.disabled);
    }

    public void tutorialize(Direction direction, float pivotX, float pivotY) {
        // Dropping running actions and restoring full opacity first lets a second call replace the
        // loop instead of stacking onto it. An unmatched direction returns after this, leaving the
        // hand still and opaque.
        clearActions();
        getColor().a = 1f;

        boolean yAxis = false;
        float startX = 0, startY = 0, finalX = 0, finalY = 0;

        // Horizontal swipes run at half of pivotY minus the hand's height, between x 0 and pivotX.
        // Vertical ones run at x pivotX/2, between -height and pivotY minus height. Example: Left
        // with pivot (400, 600) and height 50 moves from (400, 250) to (0, 250).
        if (direction == Direction.Left) {
            startX = pivotX;
            startY = pivotY / 2f - getHeight();
            finalX = 0;
            finalY = startY;
        } else if (direction == Direction.Right) {
            startX = 0;
            startY = pivotY / 2f - getHeight();
            finalX = pivotX;
            finalY = startY;
        } else if (direction == Direction.Up) {
            yAxis = true;
            startX = pivotX / 2f;
            startY = -getHeight();
            finalX = startX;
            finalY = pivotY - getHeight();
        } else if (direction == Direction.Down) {
            yAxis = true;
            startX = pivotX / 2f;
            startY = pivotY - getHeight();
            finalX = startX;
            finalY = -getHeight();
        } else {
            return;
        }

        // Each cycle snaps to the start at full alpha, slides along one axis for 2 seconds while
        // fading out, then waits 1 second.
        addAction(Actions.forever(Actions.sequence(
        		Actions.parallel(Actions.moveTo(startX, startY), Actions.alpha(1f) ),
        		Actions.parallel(yAxis ? MoveToY.obtain(finalY, 2f) : MoveToX.obtain(finalX, 2f), Actions.fadeOut(2f)),
        		Actions.delay(1f))));
    }
}
