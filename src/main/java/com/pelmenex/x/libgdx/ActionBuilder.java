/*
 * Static factories composing scene2d Actions into reusable effects: a periodic shake, endless
 * floating, decaying or single squash wobbles, a jump and a pop-in. Most are built from relative
 * steps that cancel out, so looping or finishing one leaves rotation, position or scale where it
 * began; realJump runs wobble inside its rise.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.pelmenex.x.libgdx.actions.MoveByX;
import com.pelmenex.x.libgdx.actions.MoveByY;

/**
 * Helpers actors actions static class.
 */
public final class ActionBuilder {
	
	/**
	 * Returns {@link Actions.forever(Actions.delay(interval, Actions.sequence(..)))}.
	 */
	public static Action casualShake(float interval, float amount, float shakeDuration) {
		// After interval seconds, rotates -a, +2a, -a twice, netting zero; shakeDuration 0.1 gives
		// a 0.8 s shake.
		return Actions.forever(
			Actions.delay(interval,
				Actions.sequence(
					Actions.rotateBy(-amount, shakeDuration),
					Actions.rotateBy(amount * 2, shakeDuration * 2),
					Actions.rotateBy(-amount, shakeDuration),
					Actions.rotateBy(-amount, shakeDuration),
					Actions.rotateBy(amount * 2, shakeDuration * 2),
					Actions.rotateBy(-amount, shakeDuration))));
	}
	
	/**
	 * Returns {@link Actions.forever(Actions.sequence(MoveByX.obtain, MoveByX.obtain, MoveByX.obtain))}.
	 */			
	public static Action floatingX(float amount, float movementDuration) {
		// Steps +a, -2a, +a over 1:2:1 time, so the loop returns to its start every
		// 4*movementDuration and never drifts.
		return Actions.forever(Actions.sequence(MoveByX.obtain(amount, movementDuration),
			MoveByX.obtain(-amount * 2, 2 * movementDuration),
			MoveByX.obtain(amount, movementDuration)));
	}
	
	/**
	 * Returns {@link Actions.forever(Actions.sequence(MoveByY.obtain, MoveByY.obtain, MoveByY.obtain))}.
	 */	
	public static Action floatingY(float amount, float movementDuration) {
		return Actions.forever(Actions.sequence(MoveByY.obtain(amount, movementDuration),
			MoveByY.obtain(-amount * 2, 2 * movementDuration),
			MoveByY.obtain(amount, movementDuration)));
	}
	
	/**
	 * Returns a wobble action with some repetition.
	 */	
	public static Action wobble(float amountX, float amountY, int wobbleCount, float duration) {
		// Four steps per wobble keep the total at duration: 1 s and 5 wobbles give 0.05 s steps.
		// Zero wobbles return an empty sequence.
		float wobbleDuration = (duration / wobbleCount) / 4;
		SequenceAction sequence = Actions.sequence();
		for (int i = 0; i < wobbleCount; i++) {
			// Amplitude decays as 1/(i+1): 0.2, 0.1, 0.067 and so on.
			float wobbleAmountX = amountX / (i + 1);
			float wobbleAmountY = amountY / (i + 1);
			sequence.addAction(Actions.scaleBy(-wobbleAmountX, wobbleAmountX, wobbleDuration));
			sequence.addAction(Actions.scaleBy(wobbleAmountX, -wobbleAmountX, wobbleDuration));
			sequence.addAction(Actions.scaleBy(wobbleAmountY, -wobbleAmountY, wobbleDuration));
			sequence.addAction(Actions.scaleBy(-wobbleAmountY, wobbleAmountY, wobbleDuration));
		}
		return sequence;
	}
	
	/**
	 * Returns single-shot wobble.
	 */	
	public static Action singleWobble(float amountX, float amountY, float duration) {
		// Four quarter steps whose scale changes cancel out.
		float wobbleDuration = duration * 0.25f;
		return Actions.sequence(
			Actions.scaleBy(-amountX, amountX, wobbleDuration),
			Actions.scaleBy(amountX, -amountX, wobbleDuration),
			Actions.scaleBy(-amountY, amountY, wobbleDuration),
			Actions.scaleBy(amountY, -amountY, wobbleDuration));
	}

	/**
	 * Returns an actor jump-action.
	 */	
	public static Action realJump(float height, float scaleX, float scaleY,  float duration) {
        // Instant squash, then a half-duration rise back to scale 1 with a small wobble, then an
        // equal fall.
        return Actions.sequence(
            Actions.scaleBy(scaleX, -scaleY),
            Actions.parallel(
                Actions.scaleTo(1, 1, duration / 2, Interpolation.circleOut),
                wobble(0.05f, 0.05f, 5, duration / 2),
                Actions.moveBy(0, height, duration / 2, Interpolation.circleOut)),
            Actions.moveBy(0, -height, duration / 2, Interpolation.circleIn));
	}

	/**
	 * Returns a pop-up Actor action.
	 */	
	public static Action popUp(float duration) {
		// Starts from the actor's current alpha and scale; swingOut overshoots 1 before settling.
		return Actions.parallel(Actions.fadeIn(duration),
			Actions.scaleTo(1, 1, duration, Interpolation.swingOut));
	}
}
