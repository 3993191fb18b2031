/*
 * Debug label that rewrites its text at most once per second. It shows frame rate, Java and native
 * heap in megabytes, and two counters that other code writes into its public fields.
 */
package com.pelmenex.x.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.StringBuilder;

public class PerformanceMonitor extends Label {
    private float stateTime = 0;

    public int maxSprites = 0;
    public int renderCalls = 0;

    private StringBuilder stringBuilder = new StringBuilder();

    public PerformanceMonitor(BitmapFont font) {
        super("", new LabelStyle(font, Color.WHITE));

        setPosition(20, 50);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        stateTime += delta;

        // Time past one second is dropped by the reset below, so a 1.2 s frame starts the next
        // window at 0. 1048576 is 1024*1024 bytes per megabyte.
        if (stateTime >= 1) {
            stringBuilder.setLength(0);
            stringBuilder.append("FPS: ").append(Gdx.graphics.getFramesPerSecond()).append("\n")
                    .append("Java Heap(MB): ").append(Gdx.app.getJavaHeap() / 1048576).append("\n")
                    .append("Native Heap(MB): ").append(Gdx.app.getNativeHeap() / 1048576).append("\n")
                    .append("Sprites per cycle: ").append(maxSprites).append("\n")
                    .append("GPU render count: ").append(renderCalls);

            setText(stringBuilder);

            stateTime = 0;
        }
    }
}
