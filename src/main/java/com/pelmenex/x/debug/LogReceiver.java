/*
 * Output sink for Log, with one overload per primitive, char array and Object, mirroring print.
 */
package com.pelmenex.x.debug;

public interface LogReceiver {
    public void log(boolean out);

    public void log(char out);

    public void log(int out);

    public void log(long out);

    public void log(float out);

    public void log(double out);

    public void log(char[] out);

    public void log(Object out);
}
