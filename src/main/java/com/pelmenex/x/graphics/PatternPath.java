/*
 * Stamps one texture region repeatedly along a polyline. addPoint appends a point, together with
 * its color, x/y scale and rotation offset, to five parallel arrays. draw walks each pair of
 * consecutive points: it stamps the pattern at the segment start and then at evenly spaced
 * positions toward the next point, blending color, scale and rotation offset linearly. Spacing is
 * the space fraction times the region height, and with rotation on each stamp follows its
 * segment's direction. draw moves the caller's stored Vector2 objects while it runs and puts them
 * back.
 */
package com.pelmenex.x.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

/**
 * Draws a pattern repeatedly along the path given by the added points.
 * Supports autorotation and scaling your pattern.
 */
public final class PatternPath {
	/**
	 * While this is null, draw does nothing at all.
	 */
	private TextureRegion pattern;
	/**
	 * Scratch vector for the segment length, so the stored points need not be touched to measure
	 * it.
	 */
	private final Vector2 tmp = new Vector2();
	/**
	 * Reused for every interpolated stamp, so drawing allocates no Color.
	 */
	private final Color tmpColor = new Color();
	/**
	 * scalesX, scalesY, rotationDeltas, points and colors are parallel: index i of each describes
	 * point i, and draw reads them by the same index, so they must grow together as addPoint does.
	 */
	private final FloatArray scalesX = new FloatArray(0);
	private final FloatArray scalesY = new FloatArray(0);
	private final FloatArray rotationDeltas = new FloatArray(0);
	private final Array<Vector2> points = new Array<Vector2>(0);
	private final Array<Color> colors = new Array<Color>(0);
	private boolean rotate = true;
	/**
	 * Fraction of the region height; the default .5 with a 20-pixel-high region gives a 10-pixel
	 * gap between stamps.
	 */
	private float space = .5f;

	/**
	 * @param rotate With this one you can set if your pattern is rotating or not.
	 */
	public PatternPath setRotate(boolean rotate) {
		this.rotate = rotate;
		return this;
	}

	public boolean isRotating() {
		return rotate;
	}

	/**
	 * @param patternRegion The pattern to draw along the path.
	 */
	public PatternPath setPattern(TextureRegion patternRegion) {
		pattern = patternRegion;
		return this;
	}

	public TextureRegion getPattern() {
		return pattern;
	}

	/**
	 * The space between two pattern on long paths. Scaled with the pattern's height.
	 * @param spacePercent The spacing as a fraction of the pattern's height.
	 */
	public PatternPath setSpace(float spacePercent) {
		space = spacePercent;
		return this;
	}

	public float getSpace() {
		return space;
	}

	/**
	 * Adding points. If you have only one point, the pattern is drawn once.
	 */
	public PatternPath addPoint(Vector2 point, Color color, float scaleX, float scaleY, float rotationDelta) {
		// The Vector2 is kept by reference, so draw's temporary moves act on the caller's object.
		points.add(point);
		scalesX.add(scaleX);
		scalesY.add(scaleY);
		rotationDeltas.add(rotationDelta);
		colors.add(color);
		return this;
	}

	/**
	 * Getting the points of the path. The returned array is the internal one.
	 */
	public Array<Vector2> getPoints() {
		return points;
	}

	public void draw(SpriteBatch batch) {
		if (pattern != null) {
			// The batch alpha is read once and multiplied into every stamp's alpha, so fading the
			// batch fades the whole path.
			float alpha = batch.getColor().a;
			Array<Vector2> points = this.points;
			FloatArray scalesX = this.scalesX;
			FloatArray scalesY = this.scalesY;
			FloatArray rotationDeltas = this.rotationDeltas;
			// Two or more points are drawn segment by segment, one point gets a single stamp, and
			// no points draw nothing.
			if (points.size > 1) {
				float width = pattern.getRegionWidth();
				float height = pattern.getRegionHeight();
				float halfWidth = width / 2;
				float halfHeight = height / 2;
				float space = this.space * height;
				if (rotate) {
					float angle = 0;
					for (int i = 0, n = points.size - 1; i < n; i++) {
						int next = i + 1;
						Vector2 currentPoint = points.get(i);
						Vector2 nextPoint = points.get(next);
						float currentScaleX = scalesX.get(i);
						float nextScaleX = scalesX.get(next);
						float currentScaleY = scalesY.get(i);
						float nextScaleY = scalesY.get(next);
						float currentRotationDelta = rotationDeltas.get(i);
						float nextRotationDelta = rotationDeltas.get(next);
						Color currentColor = colors.get(i);
						Color nextColor = colors.get(next);
						// nextPoint briefly becomes the direction vector so its angle can be read,
						// then gets its saved coordinates back. Vector2.angle is in degrees
						// counter-clockwise from +x, so a segment pointing straight up gives 90 -
						// 90 = 0 and the region is drawn unrotated.
						float savedX = nextPoint.x;
						float savedY = nextPoint.y;
						nextPoint.x -= currentPoint.x;
						nextPoint.y -= currentPoint.y;
						angle = nextPoint.angle() - 90;
						nextPoint.x = savedX;
						nextPoint.y = savedY;
						tmp.x = savedX - currentPoint.x;
						tmp.y = savedY - currentPoint.y;
						float length = tmp.len();
						// Truncated, so a 100-pixel segment with 10-pixel spacing fits 10 stamps
						// and a 25-pixel one fits 2.
						int fitCount = (int) (length / space);
						// This reduces to 1/fitCount. With fitCount 10, position runs 0.1, 0.2 …
						// 1.0, so the last interpolated stamp lands on the next point. With
						// fitCount 0 the inner loop is skipped and only the start stamp is drawn.
						float step = length / fitCount / length;
						// the current point is moved while interpolating and restored afterwards
						savedX = currentPoint.x;
						savedY = currentPoint.y;
						// The start stamp uses the point's own color, scale and offset, with no
						// blending.
						batch.setColor(currentColor.r, currentColor.g, currentColor.b, currentColor.a * alpha);
						batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth,
								halfHeight, width, height, currentScaleX, currentScaleY, angle + currentRotationDelta);
						float scaleXDif = nextScaleX - currentScaleX;
						float scaleYDif = nextScaleY - currentScaleY;
						float rotationDeltaDif = nextRotationDelta - currentRotationDelta;
						float position = step;
						for (int j = 0; j < fitCount; j++) {
							// The color is reset to the start color each step for the same reason,
							// since Color.lerp also works in place.
							tmpColor.r = currentColor.r;
							tmpColor.g = currentColor.g;
							tmpColor.b = currentColor.b;
							tmpColor.a = currentColor.a;
							// lerp moves the vector in place, so the start is restored before
							// every step; otherwise the fractions would compound from the previous
							// stamp.
							currentPoint.x = savedX;
							currentPoint.y = savedY;
							currentPoint.lerp(nextPoint, position);
							tmpColor.lerp(nextColor, position);
							batch.setColor(tmpColor.r, tmpColor.g, tmpColor.b, tmpColor.a * alpha);
							// Rotation is the segment angle plus an offset blended from this
							// point's delta to the next point's.
							batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth,
									halfHeight, width, height, currentScaleX + scaleXDif * position, currentScaleY + scaleYDif
											* position, angle + (rotationDeltaDif * position + currentRotationDelta));
							position += step;
						}
						// Puts the stored start point back, so the next segment and later draws
						// see the original coordinates.
						currentPoint.x = savedX;
						currentPoint.y = savedY;
					}
					// After the loop, angle still holds the last segment's direction, and the
					// final point is stamped once with that angle and its own offset.
					Vector2 currentPoint = points.peek();
					float rotationDelta = rotationDeltas.peek();
					float scaleX = scalesX.peek();
					float scaleY = scalesY.peek();
					Color currentColor = colors.peek();
					batch.setColor(currentColor.r, currentColor.g, currentColor.b, currentColor.a * alpha);
					batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth, halfHeight,
							width, height, scaleX, scaleY, angle + rotationDelta);
				} else {
					// Same walk as the rotating branch, but no segment angle is computed, so each
					// stamp turns only by its blended offset.
					for (int i = 0, n = points.size - 1; i < n; i++) {
						int next = i + 1;
						Vector2 currentPoint = points.get(i);
						Vector2 nextPoint = points.get(next);
						float currentScaleX = scalesX.get(i);
						float nextScaleX = scalesX.get(next);
						float currentScaleY = scalesY.get(i);
						float nextScaleY = scalesY.get(next);
						float currentRotationDelta = rotationDeltas.get(i);
						float nextRotationDelta = rotationDeltas.get(next);
						Color currentColor = colors.get(i);
						Color nextColor = colors.get(next);
						float savedX = nextPoint.x;
						float savedY = nextPoint.y;
						tmp.x = savedX - currentPoint.x;
						tmp.y = savedY - currentPoint.y;
						float length = tmp.len();
						int fitCount = (int) (length / space);
						float step = length / fitCount / length;

						savedX = currentPoint.x;
						savedY = currentPoint.y;
						batch.setColor(currentColor.r, currentColor.g, currentColor.b, currentColor.a * alpha);
						batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth,
								halfHeight, width, height, currentScaleX, currentScaleY, currentRotationDelta);
						float scaleXDif = nextScaleX - currentScaleX;
						float scaleYDif = nextScaleY - currentScaleY;
						float rotationDeltaDif = nextRotationDelta - currentRotationDelta;
						float position = step;
						for (int j = 0; j < fitCount; j++) {
							tmpColor.r = currentColor.r;
							tmpColor.g = currentColor.g;
							tmpColor.b = currentColor.b;
							tmpColor.a = currentColor.a;
							currentPoint.x = savedX;
							currentPoint.y = savedY;
							currentPoint.lerp(nextPoint, position);
							tmpColor.lerp(nextColor, position);
							batch.setColor(tmpColor.r, tmpColor.g, tmpColor.b, tmpColor.a * alpha);
							batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth,
									halfHeight, width, height, currentScaleX + scaleXDif * position, currentScaleY + scaleYDif
											* position, currentRotationDelta + rotationDeltaDif * position);
							position += step;
						}
						currentPoint.x = savedX;
						currentPoint.y = savedY;
					}
					// The last point is stamped with its own offset as the only rotation.
					Vector2 currentPoint = points.peek();
					float rotationDelta = rotationDeltas.peek();
					float scaleX = scalesX.peek();
					float scaleY = scalesY.peek();
					Color currentColor = colors.peek();
					batch.setColor(currentColor.r, currentColor.g, currentColor.b, currentColor.a * alpha);
					batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth, halfHeight,
							width, height, scaleX, scaleY, rotationDelta);
				}
			} else if (points.size > 0) {
				// A single point is stamped once with its own color, scale and offset.
				float width = pattern.getRegionWidth();
				float height = pattern.getRegionHeight();
				float halfWidth = width / 2;
				float halfHeight = height / 2;
				Vector2 currentPoint = points.peek();
				float rotationDelta = rotationDeltas.peek();
				float scaleX = scalesX.peek();
				float scaleY = scalesY.peek();
				Color currentColor = colors.peek();
				batch.setColor(currentColor.r, currentColor.g, currentColor.b, currentColor.a * alpha);
				batch.draw(pattern, currentPoint.x - halfWidth, currentPoint.y - halfHeight, halfWidth, halfHeight,
						width, height, scaleX, scaleY, rotationDelta);
			}
		}
	}
}
