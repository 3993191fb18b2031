/*
 * Mutable, poolable pair of float bounds that picks random values and clamps single values or
 * other intervals into its range.
 */
package com.pelmenex.x.playback;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

public class FloatInterval implements Pool.Poolable {
    
    private float min;
    private float max;
    
    public FloatInterval() {
        this(0, 0);
    }
    
    public FloatInterval(float min, float max) {
        this.min = min;
        this.max = max;
    }
    
    public void setMin(float min) {
        this.min = min;
    }
    
    public void setMax(float max) {
        this.max = max;
    }
    
    public void set(float min, float max) {
        this.min = min;
        this.max = max;
    }
    
    public void set(float minMax) {
        min = minMax;
        max = minMax;
    }
    
    public float getMin() {
        return min;
    }
    
    public float getMax() {
        return max;
    }
    
    /**
     * Delegates to MathUtils.random to get a value between min and max.
     */
    public float getRandom() {
        return MathUtils.random(min, max);
    }
    
    /**
     * Clamps into the bounds: with bounds 0 and 1, -0.2 gives 0, 1.5 gives 1, and 0.4 comes back
     * unchanged.
     */
    public float limitValue(float value) {
        if(value < min) {
            value = min;
        } else if(value > max) {
            value = max;
        }
        return value;
    }
    
    /**
     * Narrows the given interval in place so it fits within these bounds, and returns that same
     * object.
     */
    public FloatInterval limitInterval(FloatInterval interval) {
        if(interval.getMin() < min) {
            interval.setMin(min);
        }
        if(interval.getMax() > max) {
            interval.setMax(max);
        }
        return interval;
    }
    
    /**
     * The casts truncate toward zero, so -1.7 to 2.9 becomes -1 to 2.
     */
    public IntInterval toInt() {
        return new IntInterval((int) min, (int) max);
    }
    
    /**
     * Fills the caller's interval instead of allocating a new one.
     */
    public IntInterval toInt(IntInterval interval) {
        interval.set((int) min, (int) max);
        return interval;
    }

    @Override
    public void reset() {
        min = 0;
        max = 0;
    }

}
