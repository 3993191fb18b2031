package com.pelmenex.x.playback;

/**
 * A range from min to max in whole numbers. Nothing makes sure min is less than or equal to max.
 */
public class IntInterval {

    private int min;
    private int max;

    public IntInterval(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Sets both ends at once, unchecked, as the constructor does.
     */
    public void set(int min, int max) {
        this.min = min;
        this.max = max;
    }

}
