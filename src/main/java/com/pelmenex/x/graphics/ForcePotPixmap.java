/*
 * Copies a pixmap into a new one whose sides are rounded up to powers of two, for example 100x60
 * to 128x64.
 */
package com.pelmenex.x.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;

public final class ForcePotPixmap extends Pixmap {
    public ForcePotPixmap(Pixmap rectPixmap) {
        super(MathUtils.nextPowerOfTwo(rectPixmap.getWidth()), MathUtils.nextPowerOfTwo(rectPixmap.getHeight()), rectPixmap.getFormat());

        drawPixmap(rectPixmap, 0, 0);
    }
}
