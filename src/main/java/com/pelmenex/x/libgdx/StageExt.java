package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * {@link Stage} extensions.
 */
public final class StageExt extends Stage {
	/**
	 * Static, so it is shared by all stages; it is true only while cancelTouchFocusExcept runs.
	 * Listeners can read it to tell a cancel from a real touch-up.
	 */
	private static boolean touchCanceled = false;
	/**
	 * Actors moved to the front after every addActor call. Registering an actor here does not add
	 * it to the stage.
	 */
	private final Array<Actor> persistiveActors = new Array<Actor>(0);

	/**
	 * @return canceled state.
	 */
	public static boolean isTouchCanceled() {
		return touchCanceled;
	}

	public StageExt() {
	}

	/**
	 * keepAspectRatio is not used; the viewport always stretches.
	 */
	public StageExt(float width, float height, boolean keepAspectRatio) {
		super(new StretchViewport(width, height));
	}

	public StageExt(float width, float height, boolean keepAspectRatio,
			SpriteBatch batch) {
		super(new StretchViewport(width, height), batch);
	}

	@Override
	public void cancelTouchFocusExcept(EventListener listener, Actor actor) {
		touchCanceled = true;
		super.cancelTouchFocusExcept(listener, actor);
		touchCanceled = false;
	}

	/**
	 * Add actor to stage that will always be in front of others objects, when
	 * added.
	 * 
	 * @param actor
	 *            {@link Actor} to add.
	 */
	public void addPersistiveActor(Actor actor) {
		persistiveActors.add(actor);
	}

	/**
	 * Remove persistive actor.
	 * 
	 * @param actor
	 *            {@link Actor} to remove.
	 * @param identity
	 *            If true, uses <code>==</code> for comparison. If false,
	 *            uses {@link Object#equals(Object)}.
	 */
	public void removePersistiveActor(Actor actor, boolean identity) {
		persistiveActors.removeValue(actor, identity);
	}

	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		// Re-raises the persistent actors in list order, so the last one registered ends up on
		// top.
		for (Actor persistiveActor : persistiveActors)
			persistiveActor.toFront();
	}

}
