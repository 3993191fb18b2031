/*
 * Operates on libGDX scene2d groups. Most methods apply one actor setter, mover or query to each
 * direct child of a group, while the recursive* methods walk the whole subtree. The find* methods
 * combine the children's unscaled, unrotated x, y, width and height in the group's coordinates.
 * pack, packHorizontally and packVertically feed those bounds to translate, moving the group onto
 * its children and fitting its size to them. ascendantToLocalCoordinates converts a point down an
 * ancestor chain, using the temporalContainer field as a stack kept between calls.
 */
package com.pelmenex.x.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;

public final class SceneUtils {
	
	/**
	 * Scratch stack for ascendantToLocalCoordinates. Each call fills it and pops it empty again,
	 * so it holds nothing between calls. The initial capacity of 5 grows as needed.
	 */
	private final Array<Group> temporalContainer = new Array<Group>(5);
	
	public SceneUtils () {

	}
		
    /**
     * Depth-first, strips actions and listeners from group and from every descendant, and detaches
     * every descendant. The group itself stays attached to its own parent.
     */
    public void recursiveClear (final Group group) {
        group.clearActions();
        group.clearListeners();
        final SnapshotArray<Actor> children = group.getChildren();
        // iterate over a snapshot, since children get removed inside the loop
        final Actor[] items = children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            final Actor actor = items[i];
            if (actor instanceof Group)
            	recursiveClear((Group) actor);
            else 
            	actor.clear();
            // Runs after the child's own subtree has been handled, so a child group is detached
            // only once it is already empty.
            actor.remove();
        }
        children.end();
    }
    
    /**
     * Detaches the whole subtree bottom-up without touching actions or listeners. Leaves are
     * removed directly, each child group removes itself at the end of its own recursive call, and
     * the argument group is removed from its parent too. Returns this for chaining.
     */
    public SceneUtils recursiveClearChildren (final Group group) {
        final SnapshotArray<Actor> children = group.getChildren();
        final Actor[] items = children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            final Actor actor = items[i];
            if (actor instanceof Group)
            	recursiveClearChildren((Group) actor);
            else 
            	actor.remove();
        }
        children.end();
        // In the recursive calls this is what detaches nested groups. At the top level it detaches
        // the group that was passed in.
        group.remove();
        return this;
    }
    
    /**
     * Clears actions on group and on every descendant. Nothing is detached, so plain iteration
     * over the live children is enough. Returns this for chaining.
     */
    public SceneUtils recursiveClearActions (final Group group) {
    	group.clearActions();
        final SnapshotArray<Actor> children = group.getChildren();
        for (Actor actor : children) {
            if (actor instanceof Group)
            	recursiveClearActions((Group) actor);
            else 
            	actor.clearActions();
        }
        return this;
    }
    
    /**
     * Same walk as recursiveClearActions, but for listeners. Returns this for chaining.
     */
    public SceneUtils recursiveClearListeners (final Group group) {
    	group.clearListeners();
        final SnapshotArray<Actor> children = group.getChildren();
        for (Actor actor : children) {
            if (actor instanceof Group)
            	recursiveClearListeners((Group) actor);
            else 
            	actor.clearListeners();
        }
        return this;
    }
    
    /**
     * Converts a point from the ascendant's coordinate space into the descendant's local space,
     * modifying and returning ascendantCoords. If ascendant is not an ancestor, the walk stops at
     * the root, so the input is taken as root (stage-level) coordinates.
     */
    public Vector2 ascendantToLocalCoordinates (final Actor descendant, final Actor ascendant,
    		final Vector2 ascendantCoords) {
    	
    	// Starts at the parent because the last step converts into descendant itself.
    	Group parent = descendant.getParent();
    	// Collects ancestors from the direct parent outward, excluding ascendant itself.
    	while (parent != null && parent != ascendant) {
    		// Pushed innermost first, so the pops below run outermost first. The pop loop reads
    		// the size before popping, so the stack is empty again for the next call.
    		temporalContainer.add(parent);
    		parent = parent.getParent();
    	}
    	
    	// convert from the outermost ancestor down to the direct parent
    	for (int i=0, n=temporalContainer.size; i<n; i++)
    		temporalContainer.pop().parentToLocalCoordinates(ascendantCoords);
    	
    	// Final hop from the direct parent's space into the descendant's own. Example, no rotation
    	// or scale: B sits at (10,20) under ascendant A, and the descendant sits at (5,5) in B.
    	// The point (30,40) in A becomes (20,20) in B, then (15,15) here.
    	return descendant.parentToLocalCoordinates(ascendantCoords);
    }
    
    /**
     * Sets each direct child's y so that its height is centred on half the group's height, using
     * the height times scaleY when applyScaling is set. Example: group height 100, child height
     * 20, scaleY 2 gives y = 50 - 2*10 = 30 with scaling, or 40 without. Only y changes.
     */
    public void verticalCenter (final Group group, final boolean applyScaling) {
        Array<Actor> actors = group.getChildren();
        float centerY = group.getHeight()/2.0f;
        for (Actor actor : actors) {
            float halfActorHeight = actor.getHeight()/2.0f;
            actor.setY(centerY - (applyScaling ? actor.getScaleY() : 1.0f)*halfActorHeight);
        }
    }

    /**
     * Same as verticalCenter along x. Example: group width 200, child width 50, unscaled gives x =
     * 100 - 25 = 75.
     */
    public void horizontalCenter (final Group group, final boolean applyScaling) {
        Array<Actor> actors = group.getChildren();
        float centerX = group.getWidth()/2.0f;
        for (Actor actor : actors) {
            float halfActorWidth = actor.getWidth()/2.0f;
            actor.setX(centerX - (applyScaling ? actor.getScaleX() : 1.0f)*halfActorWidth);
        }
    }
    
    /**
     * Multiplies each direct child's width and height and leaves its scale property alone.
     * Example: 40x10 with scale 1.5 becomes 60x15.
     */
    public void scaleSize (final Group group, final float scale) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setSize(actor.getWidth()*scale, actor.getHeight()*scale);
        }
    }   
    
    /**
     * Span from the leftmost child x to the rightmost x+width, ignoring scale and rotation.
     * Example: children at x=10 w=30 and x=-5 w=10 span -5 to 40, so the result is 45. With no
     * children the sentinels stay, and -MAX minus MAX overflows to negative infinity.
     */
    public float findWidth (final Group group) {
        float groupStartX = Float.MAX_VALUE;
        float groupEndX = -Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startX = actor.getX();
            final float endX = startX + actor.getWidth();
            if (startX < groupStartX) 
            	groupStartX = startX;
            if (endX > groupEndX) 
            	groupEndX = endX;
        }
        return groupEndX - groupStartX;
    }
    
    /**
     * Same as findWidth along y, with the same negative-infinity result for an empty group.
     */
    public float findHeight (final Group group) {
        float groupStartY = Float.MAX_VALUE;
        float groupEndY = -Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startY = actor.getY();
            final float endY = startY + actor.getHeight();
            if (startY < groupStartY) 
            	groupStartY = startY;
            if (endY > groupEndY) 
            	groupEndY = endY;
        }
        return groupEndY - groupStartY;
    }
    
    /**
     * Both spans in one pass, written into result and returned. The x and y extents may come from
     * different children.
     */
    public Vector2 findSize (final Group group, final Vector2 result) {
        float groupStartX = Float.MAX_VALUE;
        float groupEndX = -Float.MAX_VALUE;
        float groupStartY = Float.MAX_VALUE;
        float groupEndY = -Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startX = actor.getX();
            final float endX = startX + actor.getWidth();
            final float startY = actor.getY();
            final float endY = startY + actor.getHeight();
            if (startY < groupStartY) 
            	groupStartY = startY;
            if (endY > groupEndY) 
            	groupEndY = endY;
            if (startX < groupStartX) 
            	groupStartX = startX;
            if (endX > groupEndX) 
            	groupEndX = endX;
        }
        result.x = groupEndX - groupStartX;
        result.y = groupEndY - groupStartY;
        return result;
    }
    
    /**
     * Smallest child x, or Float.MAX_VALUE when the group has no children.
     */
    public float findLeft (final Group group) {
        float groupLeft = Float.MAX_VALUE;
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startX = actor.getX();
            if (startX < groupLeft) 
            	groupLeft = startX;
        }
        return groupLeft;
    }
    
    /**
     * Largest getRight, which is x+width, or -Float.MAX_VALUE when the group has no children.
     */
    public float findRight (final Group group) {
        float groupRight = -Float.MAX_VALUE;
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float endX = actor.getRight();
            if (endX > groupRight) 
            	groupRight = endX;
        }
        return groupRight;
    }
    
    /**
     * Largest getTop, which is y+height, or -Float.MAX_VALUE when the group has no children.
     */
    public float findTop (final Group group) {
        float groupTop = -Float.MAX_VALUE;
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float endY = actor.getTop();
            if (endY > groupTop) 
            	groupTop = endY;
        }
        return groupTop;
    }
    
    /**
     * Smallest child y, or Float.MAX_VALUE when the group has no children.
     */
    public float findBottom (final Group group) {
        float groupBottom = Float.MAX_VALUE;
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startY = actor.getY();
            if (startY < groupBottom) 
            	groupBottom = startY;
        }
        return groupBottom;
    }
    
    /**
     * Minimum x and minimum y are taken independently, so the corner may belong to no single
     * child.
     */
    public Vector2 findPosition (final Group group, final Vector2 result) {
        float groupStartX = Float.MAX_VALUE;
        float groupStartY = Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startX = actor.getX();
            final float startY = actor.getY();
            if (startY < groupStartY) 
            	groupStartY = startY;
            if (startX < groupStartX) 
            	groupStartX = startX;
        }
        result.x = groupStartX;
        result.y = groupStartY;
        return result;
    }
    
    /**
     * Writes only x and width. The result's y and height keep whatever they already held.
     */
    public Rectangle findHorizontalBounds (final Group group, final Rectangle result) {
        float groupStartX = Float.MAX_VALUE;
        float groupEndX = -Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startX = actor.getX();
            final float endX = startX + actor.getWidth();
            if (startX < groupStartX) 
            	groupStartX = startX;
            if (endX > groupEndX) 
            	groupEndX = endX;
        }
        result.x = groupStartX;
        result.width = groupEndX - groupStartX;
        return result;
    }
    
    /**
     * Writes only y and height. The result's x and width keep whatever they already held.
     */
    public Rectangle findVerticalBounds (final Group group, final Rectangle result) {
        float groupStartY = Float.MAX_VALUE;
        float groupEndY = -Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startY = actor.getY();
            final float endY = startY + actor.getHeight();
            if (startY < groupStartY) 
            	groupStartY = startY;
            if (endY > groupEndY) 
            	groupEndY = endY;
        }
        
        result.y = groupStartY;
        result.height = groupEndY - groupStartY;
        return result;
    }
    
    /**
     * Union of the children's unscaled boxes in group coordinates. Example: children (0,0,10,10)
     * and (20,5,10,30) give x 0, y 0, width 30, height 35.
     */
    public Rectangle findBounds (final Group group, final Rectangle result) {
        float groupStartX = Float.MAX_VALUE;
        float groupStartY = Float.MAX_VALUE;
        float groupEndX = -Float.MAX_VALUE;
        float groupEndY = -Float.MAX_VALUE;

        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            final float startX = actor.getX();
            final float startY = actor.getY();
            final float endX = startX + actor.getWidth();
            final float endY = startY + actor.getHeight();
            if (startX < groupStartX) 
            	groupStartX = startX;
            if (endX > groupEndX) 
            	groupEndX = endX;
            if (startY < groupStartY) 
            	groupStartY = startY;
            if (endY > groupEndY) 
            	groupEndY = endY;
        }
        result.x = groupStartX;
        result.y = groupStartY;
        result.width = groupEndX - groupStartX;
        result.height = groupEndY - groupStartY;
        return result;
    }
    
    /**
     * Moves the group by the children's minimum corner and shifts the children back by the same
     * amount. In an unrotated, unscaled group the children keep their place on screen, the group's
     * position lands on their bottom-left, and its size matches their bounds. Example: bounds
     * (10,20,50,30) move the group by (10,20) and the children by (-10,-20), giving a 50x30 group.
     * An empty group leaves the sentinels in bounds, so this expects at least one child.
     */
    public void pack (final Group group) {
        final Rectangle bounds = findBounds(group, Pools.obtain(Rectangle.class));
        group.moveBy(bounds.x, bounds.y);
        translate(group, -bounds.x, -bounds.y);
        group.setSize(bounds.width, bounds.height);
        // The rectangle came from Pools and goes back here.
        Pools.free(bounds);
    }
    
    /**
     * The x-only form of pack. The pooled rectangle's y and height are ignored.
     */
    public void packHorizontally (final Group group) {
        final Rectangle bounds = findHorizontalBounds(group, Pools.obtain(Rectangle.class));
        group.moveBy(bounds.x, 0);
        translate(group, -bounds.x, 0);
        group.setWidth(bounds.width);
        Pools.free(bounds);
    }
    
    /**
     * The y-only form of pack. The pooled rectangle's x and width are ignored.
     */
    public void packVertically (final Group group) {
        final Rectangle bounds = findVerticalBounds(group, Pools.obtain(Rectangle.class));
        group.moveBy(0, bounds.y);
        translate(group, 0, -bounds.y);
        group.setHeight(bounds.height);
        Pools.free(bounds);
    }    
	
	/**
	 * Affects direct children only, not the group itself or deeper descendants.
	 */
	public void setTouchable (final Group group, final Touchable touchable) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setTouchable(touchable);
        }
    }
	
    /**
     * The same Action instance is handed to each direct child in turn.
     */
    public void addAction (final Group group, final Action action) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.addAction(action);
        }
    }

    public void addListener (final Group group, final EventListener listener) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.addListener(listener);
        }
    }

    public void addCaptureListener (final Group group, final EventListener listener) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.addCaptureListener(listener);
        }
    }

    /**
     * Calls Actor.clear on each direct child. Nothing is detached from group itself, so the plain
     * iteration is not disturbed.
     */
    public void clear (final Group group) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.clear();
        }
    }

    public void clearActions (final Group group) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.clearActions();
        }
    }

    public void clearListeners (final Group group) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.clearListeners();
        }
    }

    public void removeAction (final Group group, final Action action) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.removeAction(action);
        }
    }

    public void removeListener (final Group group, final EventListener listener) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.removeListener(listener);
        }
    }

    public void removeCaptureListener (final Group group, final EventListener listener) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.removeCaptureListener(listener);
        }
    }
    
    /**
     * Detaches every direct child and leaves the group itself in place. Iterating the begin/end
     * snapshot keeps the indices valid while each remove shrinks the live array.
     */
    public void remove (final Group group) {
        final SnapshotArray<Actor> actors = group.getChildren();
        final Actor[] items = actors.begin();
        for (int i = 0, n = actors.size; i < n; i++) {
            items[i].remove();
        }
        actors.end();
    }
	
	public void setOriginX (final Group group, final float originX) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setOriginX(originX);
        }
    }
    
    public void setOriginY (final Group group, final float originY) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setOriginY(originY);
        }
    }
    
    public void setOrigin (final Group group, final float originX, final float originY) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setOrigin(originX, originY);
        }
    }
    
    /**
     * Absolute placement, so all direct children end up with the same x.
     */
    public void setX (final Group group, final float x) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setX(x);
        }
    }
    
    public void setY (final Group group, final float y) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setY(y);
        }
    }
    
    public void setPosition (final Group group, final float x, final float y) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setPosition(x, y);
        }
    }
    
    public void setRotation (final Group group, final float degrees) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setRotation(degrees);
        }
    }
    
    public void setScaleX (final Group group, final float scaleX) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setScaleX(scaleX);
        }
    }
    
    public void setScaleY (final Group group, final float scaleY) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setScaleY(scaleY);
        }
    }
    
    public void setScale (final Group group, final float scaleX, final float scaleY) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setScale(scaleX, scaleY);
        }
    }
    
    public void setScale (final Group group, final float scale) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setScale(scale);
        }
    }
    
    public void setWidth (final Group group, final float width) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setWidth(width);
        }
    }
    
    public void setHeight (final Group group, final float height) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setHeight(height);
        }
    }
    
    public void setSize (final Group group, final float width, final float height) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.setSize(width, height);
        }
    }
	
	/**
	 * Relative move through moveBy. The pack methods call it with the negated bounds corner.
	 */
	public void translate (final Group group, final float x, final float y) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.moveBy(x, y);
        }
    }
    
    /**
     * scaleBy adds to each child's current scale rather than multiplying it. Example: scale 1 plus
     * 0.5 gives 1.5.
     */
    public void scale (final Group group, final float scaleX, final float scaleY) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.scaleBy(scaleX, scaleY);
        }
    }
    
    public void scale (final Group group, final float scale) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.scaleBy(scale);
        }
    }
    
    /**
     * Adds the angle to each child's current rotation.
     */
    public void rotate (final Group group, final float amountInDegrees) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.rotateBy(amountInDegrees);
        }
    }
    
    /**
     * sizeBy adds to width and height. Example: 40x10 with (5,5) becomes 45x15, unlike the
     * multiplying scaleSize.
     */
    public void size (final Group group, final float width, final float height) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.sizeBy(width, height);
        }
    }
    
    public void size (final Group group, final float size) {
        final Array<Actor> actors = group.getChildren();
        for (Actor actor : actors) {
            actor.sizeBy(size);
        }
    }
    
}
