package com.pelmenex.x.libgdx;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

/**
 * Bridge that allows to transform, resize, remove, sign, listen to multiple actors as they are only one.
 */
public final class ActorContainer {
	/**
	 * Order is insertion order. Duplicates are allowed, so an actor added twice receives every
	 * call twice.
	 */
	private final Array<Actor> actors = new Array<Actor>(4);
	
	/**
	 * With no actors this returns -Float.MAX_VALUE - Float.MAX_VALUE, which is negative infinity.
	 * Position and size are unscaled, so scale and rotation are ignored.
	 */
	public float findWidth() {
		float x1 = Float.MAX_VALUE;
		float x2 = -Float.MAX_VALUE;
		for (Actor actor : actors) {
			float x = actor.getX();
			float w = x + actor.getWidth();
			if (x < x1) {
				x1 = x;
			}
			if (w > x2) {
				x2 = w;
			}
		}
		return x2 - x1;
	}
	
	public float findHeight() {
		float y1 = Float.MAX_VALUE;
		float y2 = -Float.MAX_VALUE;
		for (Actor actor : actors) {
			float y = actor.getY();
			float h = y + actor.getHeight();
			if (y < y1) {
				y1 = y;
			}
			if (h > y2) {
				y2 = h;
			}
		}
		return y2 - y1;
	}
	
	/**
	 * With no actors this returns Float.MAX_VALUE.
	 */
	public float findLeft() {
		float x1 = Float.MAX_VALUE;
		for (Actor actor : actors) {
			float x = actor.getX();
			if (x < x1) {
				x1 = x;
			}
		}
		return x1;
	}
	
	/**
	 * getRight and getTop are x + width and y + height, so these ignore scale like the other
	 * finders. With no actors they return -Float.MAX_VALUE.
	 */
	public float findRight() {
		float x2 = -Float.MAX_VALUE;
		for (Actor actor : actors) {
			float w = actor.getRight();
			if (w > x2) {
				x2 = w;
			}
		}
		return x2;
	}
	
	public float findTop() {
		float y2 = -Float.MAX_VALUE;
		for (Actor actor : actors) {
			float h = actor.getTop();
			if (h > y2) {
				y2 = h;
			}
		}
		return y2;
	}
	
	/**
	 * With no actors this returns Float.MAX_VALUE.
	 */
	public float findBottom() {
		float y1 = Float.MAX_VALUE;
		for (Actor actor : actors) {
			float y = actor.getY();
			if (y < y1) {
				y1 = y;
			}
		}
		return y1;
	}
	
	public Rectangle findBounds() {
		return findBounds(new Rectangle());
	}
	
	/**
	 * The given rectangle is overwritten and returned, so it can be reused without allocating.
	 * With no actors its size becomes infinite.
	 */
	public Rectangle findBounds(Rectangle rectangle) {
		float x1 = Float.MAX_VALUE;
		float y1 = Float.MAX_VALUE;
		float x2 = -Float.MAX_VALUE;
		float y2 = -Float.MAX_VALUE;
		for (Actor actor : actors) {
			float x = actor.getX();
			float y = actor.getY();
			float w = x + actor.getWidth();
			float h = y + actor.getHeight();
			if (x < x1) {
				x1 = x;
			}
			if (w > x2) {
				x2 = w;
			}
			if (y < y1) {
				y1 = y;
			}
			if (h > y2) {
				y2 = h;
			}
		}
		rectangle.set(x1, y1, x2 - x1, y2 - y1);
		return rectangle;
	}
	
	/**
	 * Adds the specified actor to the container.
	 */
	public ActorContainer addActor(Actor actor) {
		actors.add(actor);
		return this;
	}
	
	/**
	 * Removes the specified actor from the container.
	 */
	public ActorContainer removeActor(Actor actor) {
		// The false argument makes removal compare with equals(), not identity. Only the first
		// match is removed.
		actors.removeValue(actor, false);
		return this;
	}
	
	/**
	 * Clears all container's actors.
	 */
	public ActorContainer clearActors() {
		actors.clear();
		return this;
	}
	
	/**
	 * Sets if all container's actors are touchable.
	 */
	public ActorContainer setTouchable(Touchable touchable) {
		for (Actor actor : actors) {
			actor.setTouchable(touchable);
		}
		return this;
	}
	
	/**
	 * Adds a particular action to all container's actors.
	 */
	public ActorContainer addAction(Action action) {
		for (Actor actor : actors) {
			// The same Action instance is added to every actor. Actions hold a single target
			// actor, so sharing one across several actors behaves as it would on the last actor it
			// was added to.
			actor.addAction(action);
		}
		return this;
	}
	
	/**
	 * Adds the listener to all actors in the container. Be careful.
	 */
	public ActorContainer addListener(EventListener listener) {
		for (Actor actor : actors) {
			// Every actor gets the same listener instance, so the listener fires once per actor
			// the event reaches.
			actor.addListener(listener);
		}
		return this;
	}
	
	/**
	 * Adds the listener to capture to all actors in the container. Be careful.
	 */
	public ActorContainer addCaptureListener(EventListener listener) {
		for (Actor actor : actors) {
			actor.addCaptureListener(listener);
		}
		return this;
	}
	
	/**
	 * Calls {@link Actor#clear()} on all the actors in the container.
	 */
	public ActorContainer clear() {
		for (Actor actor : actors) {
			// This clears each actor's actions and listeners. The container still keeps its
			// actors.
			actor.clear();
		}
		return this;
	}
	
	/**
	 * Clears all actions of all actors in the container.
	 */
	public ActorContainer clearActions() {
		for (Actor actor : actors) {
			actor.clearActions();
		}
		return this;
	}
	
	/**
	 * Clears all listeners of all actors in the container.
	 */
	public ActorContainer clearListeners() {
		for (Actor actor : actors) {
			actor.clearListeners();
		}
		return this;
	}
	
	/**
	 * Tries to removes the specified action from every actor in the container.
	 */
	public ActorContainer removeAction(Action action) {
		for (Actor actor : actors) {
			actor.removeAction(action);
		}
		return this;
	}
	
	/**
	 * Removes the listener to all actors in the container. Be careful.
	 */
	public ActorContainer removeListener(EventListener listener) {
		for (Actor actor : actors) {
			actor.removeListener(listener);
		}
		return this;
	}
	
	/**
	 * Removes the listener from capture to all actors in the container. Be careful.
	 */
	public ActorContainer removeCaptureListener(EventListener listener) {
		for (Actor actor : actors) {
			actor.removeCaptureListener(listener);
		}
		return this;
	}
	
	/**
	 * Removes from each container's actor.
	 */
	public ActorContainer remove() {
		for (Actor actor : actors) {
			// This detaches each actor from its parent. The container still holds them; use
			// clearActors to drop them.
			actor.remove();
		}
		return this;
	}

	/**
	 * Sets the origin x to all the actors in the container.
	 */
	public ActorContainer setOriginX(float originX) {
		for (Actor actor : actors) {
			actor.setOriginX(originX);
		}
		return this;
	}
	
	/**
	 * Sets the origin y to all the actors in the container.
	 */
	public ActorContainer setOriginY(float originY) {
		for (Actor actor : actors) {
			actor.setOriginY(originY);
		}
		return this;
	}
	
	/**
	 * Sets the origin to all the actors in the container.
	 */
	public ActorContainer setOrigin(float originX, float originY) {
		for (Actor actor : actors) {
			actor.setOrigin(originX, originY);
		}
		return this;
	}
	
	/**
	 * Sets the x position to all the actors in the container.
	 */
	public ActorContainer setX(float x) {
		for (Actor actor : actors) {
			// Every actor is set to the same absolute value, which stacks them rather than moving
			// the group. Use translate to keep their relative layout.
			actor.setX(x);
		}
		return this;
	}
	
	/**
	 * Sets the y position to all the actors in the container.
	 */
	public ActorContainer setY(float y) {
		for (Actor actor : actors) {
			actor.setY(y);
		}
		return this;
	}
	
	/**
	 * Sets the position to all the actors in the container.
	 */
	public ActorContainer setPosition(float x, float y) {
		for (Actor actor : actors) {
			actor.setPosition(x, y);
		}
		return this;
	}
	
	/**
	 * Sets the rotation to all the actors in the container.
	 */
	public ActorContainer setRotation(float degrees) {
		for (Actor actor : actors) {
			actor.setRotation(degrees);
		}
		return this;
	}

	/**
	 * Sets the x scale to all the actors in the container.
	 */
	public ActorContainer setScaleX(float scaleX) {
		for (Actor actor : actors) {
			actor.setScaleX(scaleX);
		}
		return this;
	}
	
	/**
	 * Sets the y scale to all the actors in the container.
	 */
	public ActorContainer setScaleY(float scaleY) {
		for (Actor actor : actors) {
			actor.setScaleY(scaleY);
		}
		return this;
	}
	
	/**
	 * Sets the scale to all the actors in the container.
	 */
	public ActorContainer setScale(float scaleX, float scaleY) {
		for (Actor actor : actors) {
			actor.setScale(scaleX, scaleY);
		}
		return this;
	}
		
	/**
	 * Sets the scale to all the actors in the container.
	 */
	public ActorContainer setScale(float scale) {
		for (Actor actor : actors) {
			actor.setScale(scale);
		}
		return this;
	}
	
	/**
	 * Sets the width to all the actors in the container.
	 */
	public ActorContainer setWidth(float width) {
		for (Actor actor : actors) {
			actor.setWidth(width);
		}
		return this;
	}
	
	/**
	 * Sets the height to all the actors in the container.
	 */
	public ActorContainer setHeight(float height) {
		for (Actor actor : actors) {
			actor.setHeight(height);
		}
		return this;
	}
	
	/**
	 * Sets the size to all the actors in the container.
	 */
	public ActorContainer setSize(float width, float height) {
		for (Actor actor : actors) {
			actor.setSize(width, height);
		}
		return this;
	}	
	
	/**
	 * Translates all the actors in the container.
	 */
	public ActorContainer translate(float x, float y) {
		for (Actor actor : actors) {
			actor.moveBy(x, y);
		}
		return this;
	}
	
	/**
	 * Scales all the actors in the container.
	 */
	public ActorContainer scale(float x, float y) {
		for (Actor actor : actors) {
			actor.scaleBy(x, y);
		}
		return this;
	}
	
	/**
	 * Scales all the actors in the container.
	 */
	public ActorContainer scale(float scale) {
		for (Actor actor : actors) {
			actor.scaleBy(scale);
		}
		return this;
	}
		
	/**
	 * Rotates all the actors in the container.
	 */
	public ActorContainer rotate(float amountInDegrees) {
		for (Actor actor : actors) {
			actor.rotateBy(amountInDegrees);
		}
		return this;
	}
	
	/**
	 * Resizes all the actors in the container.
	 */
	public ActorContainer size(float x, float y) {
		for (Actor actor : actors) {
			actor.sizeBy(x, y);
		}
		return this;
	}
	
	/**
	 * Resizes all the actors in the container.
	 */
	public ActorContainer size(float size) {
		for (Actor actor : actors) {
			actor.sizeBy(size);
		}
		return this;
	} 	
}
