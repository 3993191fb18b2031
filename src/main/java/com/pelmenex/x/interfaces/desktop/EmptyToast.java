/*
 * Logs toast text with its duration instead of showing it; the one-argument show uses Short.
 */
package com.pelmenex.x.interfaces.desktop;

import com.pelmenex.x.debug.Log;
import com.pelmenex.x.interfaces.ToastInterface;

public class EmptyToast implements ToastInterface {
    public EmptyToast() {}

    @Override
    public void show (String text) {
        show(text, ToastDuration.Short);
    }

    @Override
    public void show (String text, ToastDuration duration) {
        Log.trace(this, text, duration);
    }
}
