/*
 * Draws a texture tiled over an area and scrolls it vertically. The scroll offset wraps every tile
 * height, so the motion can loop without end. A caller advances it with move each frame and sets
 * it back to zero with reset. setPattern swaps the texture and refreshes the tile height through
 * setSize and setHeight.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class MovingPattern extends Actor
{
    private TextureRegion region;
    private float regionHeight = 0;
    private TiledDrawable pattern;
    private float movePosition = 0;
    private float scale;

    public MovingPattern(TextureRegion originalPattern, TextureRegion pattern, float scale)
    {
        this.scale = scale;
        this.region = originalPattern;
        this.regionHeight = originalPattern.getRegionHeight();
        this.pattern = new TiledDrawable(originalPattern);
        setColor(new Color(1, 1, 1, 1));
    }

    public void setPattern(TextureRegion pattern)
    {
        region = pattern;
        this.pattern.setRegion(pattern);
        // Re-applying the current size runs setHeight, which reads the tile height from the new
        // region so that move and draw use the new texture's height.
        setSize(getWidth(), getHeight());
    }

    @Override
    public void setHeight(float height)
    {
        super.setHeight(height);
        this.regionHeight = region.getRegionHeight();
    }

    @Override
    public void setSize(float width, float height)
    {
        setWidth(width);
        setHeight(height);
    }

    public void move(float delta)
    {
        // The offset stays in the range from zero up to one tile height. For example, with a
        // 64-pixel tile, an offset of 60 plus a delta of 10 gives 6.
        movePosition = (movePosition + delta ) % (regionHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color color = getColor();

        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // The tiled area is 20% wider than the actor and centred on it, so it overhangs by 10% on
        // each side.
        float width = getWidth()*1.2f;

        // The tiles start two tile heights below the actor and the area is two tile heights
        // taller, so shifting up by an offset below one tile height never opens a gap at the
        // bottom.
        pattern.draw(batch, getX() + getWidth()/2f - width/2f, getY()-regionHeight*2f + movePosition,
                width, getHeight() + regionHeight*2f);
    }

    public void reset()
    {
        movePosition = 0;
    }
}
