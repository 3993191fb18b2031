/*
 * Accepts every analytics call and does nothing, so unlike the Android version it never throws for
 * calls made outside a session or for unmatched time logs.
 */
package com.pelmenex.x.interfaces.desktop;

import com.pelmenex.x.interfaces.GoogleAnalyticsInterface;

public final class EmptyGoogleAnalytics implements GoogleAnalyticsInterface {
    @Override
    public void start () {}

    @Override
    public void logEvent (String eventName) {}

    @Override
    public void beginTimeLog (String eventName) {}

    @Override
    public void endTimeLog (String eventName) {}

    @Override
    public void end () {}
}
