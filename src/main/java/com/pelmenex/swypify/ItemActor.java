/*
 * A pooled on-screen holder for an Item. take applies the item's effect, plays a short vanish and
 * removes the actor, which returns it to the pool; reset then prepares it for reuse.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.libgdx.TextureActor;

public class ItemActor extends TextureActor implements Pool.Poolable {
    private Item item;
    private boolean taken;

    public void setItem(Item item) {
        this.item = item;
    }

    public void take() {
        item.take();
        taken = true;
        setScale(1);
        // Clears the idle animation, such as one from getAnimation, so it does not run alongside
        // the vanish. The vanish fades out and grows to double size over 0.4 seconds.
        clearActions();
        addAction(Actions.sequence(
                Actions.parallel(Actions.fadeOut(0.4f, Interpolation.circleOut), Actions.scaleTo(2f, 2f, 0.4f, Interpolation.circleOut)),
                Actions.removeActor()));
    }

    public boolean isTaken() {
        return taken;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Each size setter keeps the origin at the center, so scaling grows and shrinks around the
     * middle.
     */
    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        setOriginX(width / 2f);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        setOriginY(height / 2f);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setOrigin(width / 2f, height / 2f);
    }

    @Override
    public boolean remove() {
        // Follows the same rule as TemporalAxe: only a successful remove frees the actor.
        boolean retVal = super.remove();
        if (retVal) {
            Pools.free(this);
        }
        return retVal;
    }

    @Override
    public void reset() {
        // Pool.free calls this for a Poolable, undoing the fade, scale and taken flag left by
        // take. The item reference stays until setItem replaces it.
        getColor().a = 1f;
        setScale(1f);
        taken = false;
        clearActions();
    }
}
