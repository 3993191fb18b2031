/*
 * Builds a debug palette: nine 16-pixel solid colour squares are drawn into one pixmap, uploaded
 * as a single texture and exposed as TextureRegion fields plus a list for random picks. create
 * must run before the regions or getRandom are used, and dispose releases the texture that all
 * regions share.
 */
package com.pelmenex.x.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class PrototypeAppearance {
    public TextureRegion red;
    public TextureRegion orange;
    public TextureRegion yellow;

    public TextureRegion green;
    public TextureRegion cyan;
    public TextureRegion blue;

    public TextureRegion white;
    public TextureRegion gray;
    public TextureRegion black;

    public TextureRegion[] list;

    private Texture texture;

    private boolean created = false;

    public void create() {
        int size = 16;
        // The 3x3 grid of cells covers the top-left 48x48 of this 64x64 pixmap; the rest is not
        // drawn on.
        Pixmap pixmap = new Pixmap(size * 4, size * 4, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.RED);
        pixmap.fillRectangle(0, 0, size, size);
        pixmap.setColor(Color.BLUE);
        pixmap.fillRectangle(size, 0, size, size);
        pixmap.setColor(Color.WHITE);
        pixmap.fillRectangle(size * 2, 0, size, size);
        pixmap.setColor(Color.BLACK);
        pixmap.fillRectangle(0, size, size, size);
        pixmap.setColor(Color.GREEN);
        pixmap.fillRectangle(size, size, size, size);
        pixmap.setColor(Color.YELLOW);
        pixmap.fillRectangle(size * 2, size, size, size);
        pixmap.setColor(Color.ORANGE);
        pixmap.fillRectangle(0, size * 2, size, size);
        pixmap.setColor(Color.CYAN);
        pixmap.fillRectangle(size, size * 2, size, size);
        pixmap.setColor(Color.GRAY);
        pixmap.fillRectangle(size * 2, size * 2, size, size);

        texture = new Texture(pixmap);
        // The Texture constructor has uploaded the pixel data, so the pixmap can be freed right
        // away.
        pixmap.dispose();

        // On a second call the existing region objects are kept and pointed at the new texture, so
        // references that callers already hold stay usable.
        if (!created) {
            created = true;

            red = new TextureRegion(texture, 0, 0, size, size);
            blue = new TextureRegion(texture, size, 0, size, size);
            white = new TextureRegion(texture, size * 2, 0, size, size);
            black = new TextureRegion(texture, 0, size, size, size);
            green = new TextureRegion(texture, size, size, size, size);
            yellow = new TextureRegion(texture, size * 2, size, size, size);
            orange = new TextureRegion(texture, 0, size * 2, size, size);
            cyan = new TextureRegion(texture, size, size * 2, size, size);
            gray = new TextureRegion(texture, size * 2, size * 2, size, size);

            // The list order follows the grid row by row, not the field order.
            list = new TextureRegion[]{red, blue, white, black, green, yellow, orange, cyan, gray};
        } else {
            red.setTexture(texture);
            blue.setTexture(texture);
            white.setTexture(texture);
            black.setTexture(texture);
            green.setTexture(texture);
            yellow.setTexture(texture);
            orange.setTexture(texture);
            cyan.setTexture(texture);
            gray.setTexture(texture);
        }
    }

    public void dispose() {
        texture.dispose();
    }

    public TextureRegion getRandom() {
        // MathUtils.random(int) includes its bound, so length - 1 gives indices 0..8 with equal
        // chance.
        return list[MathUtils.random(list.length - 1)];
    }
}
