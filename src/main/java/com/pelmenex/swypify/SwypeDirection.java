package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pelmenex.x.utils.Direction;

/**
 * One gesture direction: its drag and fling thresholds, the arrow drawn for it and its colour.
 */
public class SwypeDirection {

	public final float maxDelta;		//maksymalne przesunięcie w poprzek kierunku,
										//które mimo nadal kontynuowania gestu w jego osi
										//dyskwalifikuje kierunek
	public final float minVelocity;		//minimalna prędkość rzutu wzdłuż kierunku
	
	public final TextureRegion arrow;
	public final Direction direction;
	
	public Color color;
	
	public SwypeDirection(float maxDelta, float minVelocity, TextureRegion arrow, Direction direction, Color color)
	{
		super();
		
		this.maxDelta = maxDelta;
		this.minVelocity = minVelocity;
		this.arrow = arrow;
		this.direction = direction;
		this.color = color;
	}
	
	/**
	 * Czy dany delta jest kwalifikowany
	 */
	public boolean canDrag(float totalDeltaX, float totalDeltaY, float stepDeltaX, float stepDeltaY)
	{
		// A drag qualifies only while the total sideways drift stays under maxDelta and this step
		// moves the right way along the axis; e.g. maxDelta 20, totalDeltaY 25 rejects Left even
		// if stepDeltaX is negative.
		if (direction == Direction.Left || direction == Direction.Right)
		{
			if (Math.abs(totalDeltaY) < maxDelta)
			{
				if (direction == Direction.Left)
					return stepDeltaX < 0;
				else
					return stepDeltaX > 0;
			}
		}
		else if (direction == Direction.Down || direction == Direction.Up)
		{
			if (Math.abs(totalDeltaX) < maxDelta)
			{
				if (direction == Direction.Down)
					return stepDeltaY < 0;
				else
					return stepDeltaY > 0;
			}
		}
		// Reached when the drift is too large or the direction is none of the four.
		return false;
	}
	
	/**
	 * Czy dana prędkość ruchu jest odpowiednia by uznać go za fling
	 */
	public boolean canFling(float velocityX, float velocityY)
	{
		if (direction == Direction.Left || direction == Direction.Right)
		{
			// Sideways speed is checked against minVelocity too, so a diagonal flick fast on both
			// axes qualifies for no direction.
			if (Math.abs(velocityY) < minVelocity)
			{
				if (direction == Direction.Left)
					return velocityX < -minVelocity;
				else
					return velocityX > minVelocity;
			}
		}
		else if (direction == Direction.Down || direction == Direction.Up)
		{
			if (Math.abs(velocityX) < minVelocity)
			{
				if (direction == Direction.Down)
					return velocityY < -minVelocity;
				else
					return velocityY > minVelocity;
			}
		}
		return false;
	}
	
	/**
	 * Fraction of the block's size that one drag step covers along the axis; e.g. deltaX -50 on a
	 * 100-wide block gives -0.5 for Left and 0.5 for Right. Not clamped, so it can exceed 1 or go
	 * negative.
	 */
	public float getProgress(SwypeBlock block, float deltaX, float deltaY)
	{
		if (direction == Direction.Left)
			return deltaX / block.getWidth();
		else if (direction == Direction.Right)
			return -deltaX / block.getWidth();
		else if (direction == Direction.Down)
			return deltaY / block.getHeight();
		else if (direction == Direction.Up)
			return -deltaY / block.getHeight();
		
		return 0.0f;
	}
}
