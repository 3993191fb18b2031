package com.pelmenex.x.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A rectangle area used as a culling area.
 */
public final class CullingArea extends Rectangle {
    /** Used when preparing the area */
    private final Vector2 tmpPoint = new Vector2();
    /** A reference to the actor that should use this area for culling */
    private final Actor actor;
    /** A reference to the actors container used as a the viewport. */
    private final Actor viewContainer;
    /** A reference to the view rectangle that should be used to update the area */
    private final Rectangle view;

    /**
     * Starts as a copy of the view's bounds; prepare must run before culling to convert the origin
     * into actor coordinates.
     */
    public CullingArea(Actor actor, Actor viewContainer, Rectangle view){
        if(actor == null)
            throw new IllegalArgumentException("Actor cannot be null.");
        if(viewContainer == null)
            throw new IllegalArgumentException("viewContainer cannot be null.");
        if(view == null)
            throw new IllegalArgumentException("view cannot be null.");

        this.actor = actor;
        this.viewContainer = viewContainer;
        this.view = view;
        this.x = view.x;
        this.y = view.y;
        this.width = view.width;
        this.height = view.height;
    }

    /** Use this method to prepare the culling area before a scroller or game loop triggers actual culling. */
    public void prepare(){
        // Only the origin is converted, so width and height are copied unchanged and assume no
        // scaling between the two actors.
        tmpPoint.x = view.x;
        tmpPoint.y = view.y;
        XUtils.Instance.Scene.ascendantToLocalCoordinates(actor, viewContainer, tmpPoint);
        this.x = tmpPoint.x;
        this.y = tmpPoint.y;
        this.width = view.width;
        this.height = view.height;
    }
}
