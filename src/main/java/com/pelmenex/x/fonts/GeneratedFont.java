/*
 * A BitmapFont that shares another font's data and glyph region, tagged with the size it was
 * generated at.
 */
package com.pelmenex.x.fonts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class GeneratedFont extends BitmapFont {
    public final int size;

    public GeneratedFont(BitmapFont font, int size) {
        super(font.getData(), font.getRegion(), true);
        this.size = size;
    }
}
