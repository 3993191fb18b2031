/*
 * A label that keeps a running float score, adds to it by per-tick and per-block amounts taken
 * from a Difficulty, and shows the whole-number part right-aligned in its parent. Both adders
 * rebuild the text, repack it, and move the label so its right edge stays a quarter of its height
 * inside the parent's right edge. The block adder also plays a short pop animation. The scale
 * setters are copied onto the font scale, so scale actions resize the drawn text. The label must
 * have a parent before either adder is called.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelmenex.x.fonts.GeneratedFont;

public class ScoreLabel extends Label
{
    private com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();
    private float score = 0;
    private Difficulty difficulty;

    public ScoreLabel(GeneratedFont font, Color fontColor, Difficulty difficulty)
    {
        super("0", new LabelStyle(font, fontColor));

        this.difficulty = difficulty;
        // The label rests at 70% alpha, and the block pop animation returns it to that value.
        getColor().a = 0.7f;
        pack();
        setOrigin(0, getHeight());
    }

    public float getScore()
    {
        return score;
    }

    @Override
    public void setScaleX(float scaleX)
    {
        // The same scale is applied to the font, so scaleTo actions change the size of the drawn
        // glyphs.
        super.setScaleX(scaleX);
        setFontScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY)
    {
        super.setScaleY(scaleY);
        setFontScaleY(scaleY);
    }

    @Override
    public void setScale(float x, float y)
    {
        super.setScale(x, y);
        setFontScale(x, y);
    }

    public void tickScore()
    {
        score += difficulty.tickScore;

        // The score is truncated for display: 12.9 shows as 12.
        stringBuilder.append((int)score);
        setText(stringBuilder);
        stringBuilder.length = 0;

        pack();

        // For example, with a parent 1080 wide, a label 120 wide and 60 tall gets x = 1080 − 120 −
        // 15 = 945.
        setX(getParent().getWidth() - getWidth() - getHeight() * 0.25f);
    }

    public void blockScore()
    {
        blockScore(1f);
    }

    public void blockScore(float scoreScaler)
    {
        // The block amount is multiplied by scoreScaler; for example, a block score of 10 with a
        // scaler of 1.5 adds 15.
        score += difficulty.blockScore * scoreScaler;
        stringBuilder.append((int)score);
        setText(stringBuilder);
        stringBuilder.length = 0;
        // Earlier actions are cleared, so quick successive blocks restart the pop instead of
        // stacking scale changes. The pop grows the label to 1.4 at full alpha over 0.2 s, then
        // returns it to 1 and 0.7 alpha over 0.2 s.
        clearActions();
        addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(1.4f, 1.4f, 0.2f, Interpolation.circleOut), Actions.fadeIn(0.2f, Interpolation.circleOut)),
                Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circleIn), Actions.alpha(0.7f, 0.2f))));

        pack();

        setX(getParent().getWidth() - getWidth() - getHeight() * 0.25f);
    }

    public void reset()
    {
        score = 0;
        // Only the score and text are reset; the size and position are updated by the next
        // tickScore or blockScore.
        setText("0");
    }
}
