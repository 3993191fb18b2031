/*
 * No-op LogReceiver. Subclass it to override only the overloads you need, or pass it to
 * Log.setLogReceiver to discard all output.
 */
package com.pelmenex.x.debug;

public class LogReceiverAdapter implements LogReceiver {
    @Override
    public void log(boolean out) {
    }

    @Override
    public void log(char out) {
    }

    @Override
    public void log(int out) {
    }

    @Override
    public void log(long out) {
    }

    @Override
    public void log(float out) {
    }

    @Override
    public void log(double out) {
    }

    @Override
    public void log(char[] out) {
    }

    @Override
    public void log(Object out) {
    }
}
