package com.pelmenex.x.utils;

import com.badlogic.gdx.Gdx;

/**
 * Generic device utilities.
 */
public final class DeviceUtils {
    /**
     * Returns true if non power of two textures are supported on this device.
     *
     * @return true if npot textures are supported.
     */
    public boolean isNpotSupported(){
        return Gdx.graphics.supportsExtension("GL_OES_texture_npot") ||
                Gdx.graphics.supportsExtension("GL_ARB_texture_non_power_of_two");
    }

    /**
     * Returns the screen size in inches.
     */
    public float getScreenSize(){
        // Example: 1080 by 1920 pixels at 400 ppi is 2.7 by 4.8 inches, so the diagonal is about
        // 5.5.
        float ww = Gdx.graphics.getWidth() / Gdx.graphics.getPpiX();
        float wh = Gdx.graphics.getHeight() / Gdx.graphics.getPpiY();
        return (float)Math.sqrt(ww * ww + wh * wh);
    }
}
