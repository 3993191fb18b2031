/*
 * Draws remaining lives as a row of icons and applies hits to the player. Each hit costs one life
 * unless hittable is off, and losing the last life kills the character, shows a message and ends
 * the game screen.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HealthBar extends Actor {
    private TextureRegion icon;
    /**
     * Starts at 3; heal caps it at 5 and a fatal hit sets it to 0.
     */
    private int health = 3;
    private float maxWidth, scale;
    private Character character;
    private Message message;
    private GameScreen gameScreen;
    private HealthBarListener listener;
    private boolean hittable = true;

    public HealthBar(GameAssets assets, Message message, GameScreen gameScreen, float scale) {
        this.message = message;
        this.gameScreen = gameScreen;
        this.icon = assets.HealthIcon;
        this.scale = scale;
    }

    public void setListener(HealthBarListener listener){
        this.listener = listener;
    }

    public HealthBarListener getListener(){
        return listener;
    }

    public void setCharacter(Character character){
        this.character = character;
    }

    public void heal(){
        health++;
        if(health > 5){
            health = 5;
        }
    }

    public int getHealth(){
        return health;
    }

    /**
     * The listener hears every hit, even while hittable is false, so it can react to hits that
     * cost no life. A character must be set before a hit that counts.
     */
    public void hit(){
        if(listener != null){
            listener.onHit(this);
        }

        if(hittable) {
            health--;
            character.hit();
            if(health <= 0){
                message.showOops();
                character.die();
                health = 0;
                // Calls the superclass setter, so the width drops to 0 while maxWidth keeps the
                // full width recorded by the override below.
                super.setWidth(maxWidth * health);
                gameScreen.onEnd();
            }
        }
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float drawX = getX(), drawY = getY(), width = icon.getRegionWidth() * scale, height = icon.getRegionHeight() * scale;

        // Draws one icon per life, left to right, at the region size times scale: a 32-pixel icon
        // at scale 2 with 3 lives covers 192 pixels.
        for(int i=0;i<this.health;i++){
            batch.draw(icon, drawX, drawY, width, height);
            drawX += width;
        }
    }

    public void setHittable(boolean hittable) {
        this.hittable = hittable;
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        this.maxWidth = width;
    }

    /**
     * Restores a fresh-game state and drops the listener; the character and max width are kept.
     */
    public void reset(){
        health = 3;
        hittable = true;
        listener = null;
    }

    public interface HealthBarListener {
        void onHit(HealthBar bar);
    }
}
