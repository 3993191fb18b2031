/*
 * Default LogReceiver that forwards each overload to the matching System.out.print and adds no
 * newline; Log.trace appends the line break itself.
 */
package com.pelmenex.x.debug;

public final class SystemOutLogReceiver implements LogReceiver {
    public void log(boolean out) {
        System.out.print(out);
    }

    public void log(char out) {
        System.out.print(out);
    }

    public void log(int out) {
        System.out.print(out);
    }

    public void log(long out) {
        System.out.print(out);
    }

    public void log(float out) {
        System.out.print(out);
    }

    public void log(double out) {
        System.out.print(out);
    }

    public void log(char[] out) {
        System.out.print(out);
    }

    /**
     * Log passes its StringBuilder here, and print writes its toString.
     */
    public void log(Object out) {
        System.out.print(out);
    }
}
