/*
 * Timeline with a playhead: while playing, step advances the position by a scaled delta and hands
 * the range it crossed to Timeline.step, which fires the steps inside that range.
 */
package com.pelmenex.x.playback;

public class Playback extends Timeline {
    
    float position;
    boolean play = true;
    float timeScale = 1;
    float procScale = 1;
    
    public void setPlay(boolean play) {
        this.play = play;
    }
    
    public boolean togglePlay() {
        play = !play;
        return play;
    }
    
    public boolean isPlaying() {
        return play;
    }
    
    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }
    
    public float getTimeScale() {
        return timeScale;
    }
    
    public void setPosition(float position) {
        // Clamped to the inherited limit.
        this.position = limit.limitValue(position);
    }
    
    public void movePosition(float distance) {
        position = limit.limitValue(position + distance);
    }
    
    public float getPosition() {
        return position;
    }
    
    public float step(float deltaTime, float positionDelta) {
        float procPosition;
        if(!play) {
            procPosition = position;
        } else {
            float lastPosition = position;
            position += timeScale * positionDelta;
            // Clamped to 0 and 1 directly here, not through limit.
            if(position < 0) {
                position = 0;
            } else if(position > 1) {
                position = 1;
            }
            // Going forward, the range leaves out the old position and takes in the new one, so
            // moving from 0.2 to 0.3 fires steps in (0.2, 0.3]. Going backward to 0.1 fires steps
            // in [0.1, 0.2), so a step sitting on the old position never fires twice.
            procPosition = position;
            // Playing backwards: pass the range in ascending order
            if(timeScale < 0)
                step(deltaTime, procPosition, lastPosition, true, false);
            else 
                step(deltaTime, lastPosition, procPosition, false, true);
        }
        return procPosition;
    }

}
