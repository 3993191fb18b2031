package com.pelmenex.swypify;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shakes the game container, as a camera would shake, by moving it around where it stands.
 */
public class CameraEffectLauncher {
	private GameContainer container;
	private float baseX, baseY;

	private final Action shake = new Action() {
		private float time;

		@Override
		public boolean act(float delta) {
			time += delta;
			// A duration of 0 never ends here; only endShake or removing the action from the
			// container stops it.
			if (duration > 0 && time >= duration) {
				endShake();
				return true;
			}
			// Each frame places the container from the base, not from its last spot, so it never
			// drifts. A power of 0.02 on a 400-wide container moves it up to 8 pixels either way.
			container.setPosition(baseX + MathUtils.random(-1f, 1f) * power * container.getWidth(),
					baseY + MathUtils.random(-1f, 1f) * power * container.getHeight());
			return false;
		}

		@Override
		public void restart() {
			time = 0;
		}

		/** Removed or cleared from the container, the shake puts it back where it stood. */
		@Override
		public void setActor(Actor actor) {
			if (actor == null && getActor() != null) {
				container.setPosition(baseX, baseY);
			}
			super.setActor(actor);
		}
	};
	private float duration, power;

	public void init(GameContainer container) {
		this.container = container;
	}

	public boolean isShaking() {
		return container != null && container.getActions().contains(shake, true);
	}

	/**
	 * @param duration in seconds; 0 shakes until {@link #endShake()}.
	 * @param power how far the container moves, as a part of its size.
	 */
	public void startShake(float duration, float power) {
		// Ending first puts the container back before its spot is read, so a shake started during
		// another keeps the first one's base.
		endShake();
		this.duration = duration;
		this.power = power;
		baseX = container.getX();
		baseY = container.getY();
		// The same action is reused, so its time must go back to 0.
		shake.restart();
		container.addAction(shake);
	}

	/**
	 * Stops the shake and puts the container back where it stood, as clearing the shake's action
	 * from it also does.
	 */
	public void endShake() {
		if (container != null) {
			container.removeAction(shake);
		}
	}
}
