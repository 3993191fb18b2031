package com.pelmenex.x.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Generates bitmap fonts of a given pixel size from a TrueType file.
 */
public final class FontGenerator {
    private final FreeTypeFontGenerator generator;

    public FontGenerator(FileHandle fontFile) {
        // GeneratedFont keeps one page: 2048 pixels hold the glyphs of every size the game asks for.
        FreeTypeFontGenerator.setMaxTextureSize(2048);
        generator = new FreeTypeFontGenerator(fontFile);
    }

    public GeneratedFont generate(int size) {
        // A new parameter each call, so one size never carries into another font; every other
        // setting keeps FreeType's default.
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = size;
        // The size is kept with the font so callers can read it back, as the tests do with
        // Font.size.
        return new GeneratedFont(generator.generateFont(parameter), size);
    }
}
