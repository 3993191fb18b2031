package com.pelmenex.x.utils;

import com.badlogic.gdx.math.Rectangle;

/**
 * Generic scroller for moving a rectangle view, this class does not actually move anything but adjusts the
 * rectangle before passing on the real scrolling delta values form the newly sized view.
 */
public abstract class BaseViewScroller {
    /** -1 to invert the scroll, 1 to keep it normal */
    private int invert = -1;
    /** The rectangle view to scroll */
    private Rectangle view;
    /** The full view vertex bounds, where view rectangle should be scrolled in coordinates relative to view rectangle */
    @Deprecated
    private Rectangle freeView = new Rectangle();
    /** The min scroll limits for the view */
    private float minX, minY;
    /** The max scroll limits for the view */
    private float maxX, maxY;
    /** True if scrolling on the X axis should be avoided, false to allow scrolling*/
    private boolean xLocked = false;
    /** True if scrolling on the Y axis should be avoided, false to allow scrolling*/
    private boolean yLocked = false;

    /**
     * Stores the view reference without copying it, so the scroll and handle methods move the
     * caller's rectangle in place.
     */
    public BaseViewScroller(Rectangle view, float minX, float minY, float maxX, float maxY){
        this.view = view;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public BaseViewScroller(){
        this(null, 0, 0, 0, 0);
    }

    public BaseViewScroller(Rectangle view){
        this(view, 0, 0, 0, 0);
    }

    public BaseViewScroller(float minX, float minY, float maxX, float maxY){
        this(null, minX, minY, maxX, maxY);
    }

    /**
     * The field starts at -1, so scrolling is inverted until this is called with false.
     */
    public BaseViewScroller setInvertScroll(boolean invertScroll){
        this.invert = invertScroll ? -1 : 1;
        return this;
    }

    public boolean isScrollInverted(){
        return invert == -1;
    }

    public BaseViewScroller setView(Rectangle view){
        this.view = view;
        return this;
    }

    public Rectangle getView(){
        return view;
    }

    @Deprecated
    public void setFreeView(Rectangle freeView){
        this.freeView = freeView;
    }

    @Deprecated
    public Rectangle getFreeView(){
        return freeView;
    }

    public BaseViewScroller setMinX(float minX){
        this.minX = minX;
        return this;
    }

    public BaseViewScroller setMinY(float minY){
        this.minY = minY;
        return this;
    }

    public BaseViewScroller setMaxX(float maxX){
        this.maxX = maxX;
        return this;
    }

    public BaseViewScroller setMaxY(float maxY){
        this.maxY = maxY;
        return this;
    }

    public BaseViewScroller setMin(float minX, float minY){
        this.minX = minX;
        this.minY = minY;
        return this;
    }

    public BaseViewScroller setMax(float maxX, float maxY){
        this.maxX = maxX;
        this.maxY = maxY;
        return this;
    }

    public BaseViewScroller setLimit(float minX, float minY, float maxX, float maxY){
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        return this;
    }

    public float getMinX(){
        return minX;
    }

    public float getMinY(){
        return minY;
    }

    public float getMaxX(){
        return maxX;
    }

    public float getMaxY(){
        return maxY;
    }

    public BaseViewScroller setLockX(boolean lockX){
        this.xLocked = lockX;
        return this;
    }

    public BaseViewScroller lockX(){
        this.xLocked = true;
        return this;
    }

    public boolean isXLocked(){
        return xLocked;
    }

    public BaseViewScroller unlockX(){
        this.xLocked = false;
        return this;
    }

    public BaseViewScroller setLockY(boolean lockY){
        this.yLocked = lockY;
        return this;
    }

    public BaseViewScroller lockY(){
        this.yLocked = true;
        return this;
    }

    public boolean isYLocked(){
        return yLocked;
    }

    public BaseViewScroller unlockY(){
        this.yLocked = false;
        return this;
    }

    public BaseViewScroller setLock(boolean lockX, boolean lockY){
        this.xLocked = lockX;
        this.yLocked = lockY;
        return this;
    }

    public BaseViewScroller lock(){
        this.xLocked = true;
        this.yLocked = true;
        return this;
    }

    public BaseViewScroller unlock(){
        this.xLocked = false;
        this.yLocked = false;
        return this;
    }

    /** True if both X and Y axis are locked for scrolling (effectively don't scroll at all). */
    public boolean isLocked(){
        return xLocked && yLocked;
    }

    /**
     * Returns how far to move when the cursor passes the lower bound, capped so position does not
     * go below constraint. Example: bounds 10, cursor 4, position 50, constraint 0 gives -6, but
     * with position 3 it gives -3.
     */
    private float getDeltaMin(float bounds, float cursor, float constraint, float position){
        return cursor < bounds ? (position + (cursor - bounds) > constraint ? cursor - bounds : ((constraint) - (position))) : 0f;
    }

    /**
     * Mirror of getDeltaMin for the upper bound; positionSize keeps the far edge at or below
     * constraint. Example: bounds 90, cursor 95, position 40, size 50, constraint 100 gives 5, but
     * with constraint 92 it gives 2.
     */
    private float getDeltaMax(float bounds, float cursor, float constraint, float position, float positionSize){
        return cursor > bounds ? ((position + (cursor - bounds)) + positionSize < constraint ? cursor - bounds : ((constraint - positionSize) - (position))) : 0f;
    }

    /** Scrolls the view rectangle by given value and call {@link #onScrolled(float, float, float, float)} with applied values. */
    public void scroll(float deltaX, float deltaY){
        // Clamps the delta so view.x ends within minX and maxX; the max check runs only when the
        // min check did not adjust.
        float deltaMinX = view.x + deltaX;
        if(deltaMinX < minX)
            deltaX += (minX - deltaMinX);
        else {
            float deltaMaxX = view.x + deltaX;
            if(deltaMaxX > maxX)
                deltaX += maxX - deltaMaxX;
        }

        float deltaMinY = view.y + deltaY;
        if(deltaMinY < minY)
            deltaY += (minY - deltaMinY);
        else {
            float deltaMaxY = view.y + deltaY;
            if(deltaMaxY > maxY)
                deltaY += maxY - deltaMaxY;
        }

        // A locked axis does not move. The receiver is called only when the view actually moved,
        // and handle values are passed as zero.
        if(xLocked) deltaX = 0f;
        if(yLocked) deltaY = 0f;
        if(deltaX != 0f || deltaY != 0f){
            view.x += deltaX;
            view.y += deltaY;
            onScrolled(invert * deltaX, invert * deltaY, 0f, 0f);
        }
    }

    /** Applies based on handle values when dragging the view and call {@link #onScrolled(float, float, float, float)} with calculated values. */
    public void handle(float handleX, float handleY){
        float deltaViewX = 0f, deltaViewY = 0f;
        if(!xLocked){
            // The freeView offsets are relative to the view, so they are added to view.x to get
            // the absolute edge.
            float deltaMinX = getDeltaMin(view.x + freeView.x, handleX, minX, view.x);
            if(deltaMinX != 0f) {
                deltaViewX = deltaMinX;
                view.x += deltaMinX;
            }
            else {
                float deltaMaxX = getDeltaMax(view.x + freeView.x + freeView.width, handleX, maxX, view.x, view.width);
                if(deltaMaxX != 0f) {
                    deltaViewX = deltaMaxX;
                    view.x += deltaMaxX;
                }
            }
        }

        if(!yLocked){
            float deltaMinY = getDeltaMin(view.y + freeView.y, handleY, minY, view.y);
            if(deltaMinY != 0f) {
                deltaViewY = deltaMinY;
                view.y += deltaMinY;
            }
            else {
                float deltaMaxY = getDeltaMax(view.y + freeView.y + freeView.height, handleY, maxY, view.y, view.height);
                if(deltaMaxY != 0f) {
                    deltaViewY = deltaMaxY;
                    view.y += deltaMaxY;
                }
            }
        }

        if(deltaViewX != 0f || deltaViewY != 0f)
            onScrolled(invert * deltaViewX, invert * deltaViewY, handleX, handleY);
    }

    public abstract void onScrolled(float deltaX, float deltaY, float handleX, float handleY);
}
