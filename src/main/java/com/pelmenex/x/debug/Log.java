/*
 * Static logging front end that formats a trace line into one shared libGDX StringBuilder and
 * hands it to a pluggable LogReceiver, which prints to standard output by default. The static
 * methods that touch the shared state are synchronized on the class, which keeps the builder and
 * flags consistent across threads.
 */
package com.pelmenex.x.debug;

import com.badlogic.gdx.utils.StringBuilder;

public abstract class Log {
    private static final LogReceiver DefaultLogReceiver = new SystemOutLogReceiver();

    private static LogReceiver logReceiver = DefaultLogReceiver;

    private static boolean enabled = true;

    private static boolean printClassName = true;

    private static StringBuilder stringBuilder = new StringBuilder();

    public static synchronized void setEnabled(boolean enabled) {
        Log.enabled = enabled;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setLogReceiver(LogReceiver receiver) {
        // A null receiver restores the standard-output default, so logReceiver is never null.
        logReceiver = receiver == null ? DefaultLogReceiver : receiver;
    }

    public LogReceiver getLogReceiver() {
        return logReceiver;
    }

    public static synchronized void setPrintClassName(boolean printClassName) {
        Log.printClassName = printClassName;
    }

    public static synchronized boolean isPrintingClassName() {
        return printClassName;
    }

    public static synchronized void trace(Object... messageParts) {
        if (enabled) {
            stringBuilder.length = 0;

            int start = 0;
            if (printClassName) {
                stringBuilder.append("==");
                // When class names are printed, the first part only supplies a label: its simple
                // class name is emitted and its value is skipped, so at least one non-null part is
                // required. For example, trace(this, "x", 3) from a Foo prints "==Foo== x 3" and a
                // newline.
                stringBuilder.append(messageParts[0].getClass().getSimpleName());
                stringBuilder.append("==");
                // The receiver gets the builder itself, which is cleared right after, so it must
                // consume the text before returning.
                logReceiver.log(stringBuilder);
                start = 1;

                stringBuilder.length = 0;
            }

            for (int i = start, n = messageParts.length; i < n; i++) {
                stringBuilder.append(" ");
                stringBuilder.append(messageParts[i]);
            }

            stringBuilder.append("\n");
            logReceiver.log(stringBuilder);
        }
    }
}
