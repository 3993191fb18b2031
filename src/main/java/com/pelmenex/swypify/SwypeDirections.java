/*
 * Builds one SwypeDirection per screen direction, all sharing the same drag and fling thresholds
 * but each with its own arrow region and color.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.pelmenex.x.utils.Direction;

public class SwypeDirections {
	
	public final SwypeDirection Left;
	public final SwypeDirection Right;
	public final SwypeDirection Up;
	public final SwypeDirection Down;

	/**
	 * Arrow regions come from gameAssets, so those assets must be loaded before this is
	 * constructed.
	 */
	public SwypeDirections(float maxDelta, float minVelocity, GameAssets gameAssets, Color LeftColor, Color RightColor, Color UpColor, Color DownColor)
	{
		Left = new SwypeDirection(maxDelta, minVelocity, gameAssets.ArrowLeft, Direction.Left, LeftColor);
		Right = new SwypeDirection(maxDelta, minVelocity, gameAssets.ArrowRight, Direction.Right, RightColor);
		Up = new SwypeDirection(maxDelta, minVelocity, gameAssets.ArrowUp, Direction.Up, UpColor);
		Down = new SwypeDirection(maxDelta, minVelocity, gameAssets.ArrowDown, Direction.Down, DownColor);
	}
}
