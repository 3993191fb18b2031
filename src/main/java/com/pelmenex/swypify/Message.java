/*
 * Shows a short Yee or Oops banner centered over the game screen. animate() swaps in the text
 * region, zooms the group from scale 3 down to 1 while fading in, holds it, zooms back out while
 * fading, and then removes it from the screen container.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.libgdx.TextureActor;

public class Message extends Group
{
    private GameAssets assets;
    private GameScreen gameScreen;
    
    private float scale;

    private TextureActor background;
    private TextureActor text;
    
    public Message(GameAssets assets, GameScreen gameScreen, float scale)
    {
        this.assets = assets;
        this.gameScreen = gameScreen;
        this.scale = scale;
        
        this.background = new TextureActor(assets.CenterButton);
        this.background.scaleSize(scale);
        background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
        
        this.text = new TextureActor();
        
        addActor(background);
        addActor(text);
        
        setOrigin(background.getWidth() / 2, background.getHeight() / 2);
        setSize(background.getWidth(), background.getHeight());
        
        // Touch is disabled, so the banner never blocks taps on the actors beneath it.
        setTouchable(Touchable.disabled);
    }
    
    public void showYee()
    {
        animate(assets.YeeText);
    }
    
    public void showOops()
    {
        animate(assets.OopsText);
    }
    
    private void animate(TextureRegion region)
    {
        XAudio.vibrate(20);
        text.setRegion(region);
        // Clearing actions lets a new message restart the animation even if the previous one is
        // still running.
        clearActions();
        
        setScale(3);
        getColor().a = 0;
        // scaleSize sizes the text from its region, so repeated calls do not compound.
        text.scaleSize(scale);
        text.setPosition(getWidth() / 2 - text.getWidth() / 2, getHeight() / 2 - text.getHeight() / 2);
        text.setOrigin(text.getWidth() / 2, text.getHeight());
        
        // The whole run lasts 2 seconds, 0.5 in, 1 held and 0.5 out, after which removeActor()
        // detaches the group.
        addAction(Actions.sequence(
                          Actions.parallel(Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut),
                                           Actions.fadeIn(0.5f, Interpolation.circleOut)),
                          Actions.delay(1f),
                          Actions.parallel(Actions.scaleTo(3, 3, 0.5f, Interpolation.swingOut),
                                           Actions.fadeOut(0.5f, Interpolation.circleOut)),
                          Actions.removeActor()
                  ));
        
        setX(gameScreen.getWidth() / 2 - getWidth() / 2);
        setY(gameScreen.getHeight() / 2 - getHeight() / 2);
        // Adding the group again while it is still shown moves it rather than duplicating it,
        // since scene2d removes an actor from its old parent first.
        gameScreen.getContainer().addActor(this);
    }
}
