package com.pelmenex.x.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/**
 * A delta scroller implementation supporting passing on the scrolling delta to a set of
 * receivers after applying the scroll.
 */
public class BasicViewScroller extends BaseViewScroller {
    /** The view scroll receivers to feed with resulting delta values from scrolling operations */
    private final Array<ViewScrollReceiver> receivers = new Array<>(0);

    public BasicViewScroller(){
        super();
    }

    public BasicViewScroller(Rectangle view){
        super(view);
    }

    public BasicViewScroller(float minX, float minY, float maxX, float maxY){
        super(minX, minY, maxX, maxY);
    }

    public BasicViewScroller(Rectangle view, float minX, float minY, float maxX, float maxY){
        super(view, minX, minY, maxX, maxY);
    }

    /**
     * Forwards only the deltas; the handle position is dropped.
     */
    @Override
    public void onScrolled(float deltaX, float deltaY, float handleX, float handleY) {
        for(ViewScrollReceiver r: receivers)
            r.receiveScroll(deltaX, deltaY);
    }

    /**
     * Duplicates are not rejected, so a receiver added twice is called twice per scroll.
     */
    public BasicViewScroller addReceiver(ViewScrollReceiver receiver){
        receivers.add(receiver);
        return this;
    }

    /**
     * With identity true the comparison uses ==, otherwise equals.
     */
    public boolean hasReceiver(ViewScrollReceiver receiver, boolean identity){
        return receivers.contains(receiver, identity);
    }

    public BasicViewScroller removeReceiver(ViewScrollReceiver receiver, boolean identity){
        receivers.removeValue(receiver, identity);
        return this;
    }
}
