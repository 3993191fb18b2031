/*
 * Bundles one instance each of the do-nothing popup, ad, toast, Play Games and analytics
 * implementations. They are created with the backend, so every getter call hands back the same
 * object.
 */
package com.pelmenex.x.interfaces.desktop;

import com.pelmenex.x.interfaces.AdmobInterface;
import com.pelmenex.x.interfaces.BackendInterface;
import com.pelmenex.x.interfaces.GoogleAnalyticsInterface;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.interfaces.ToastInterface;

public final class EmptyBackend implements BackendInterface {
    final EmptyPopup popup = new EmptyPopup();
    final EmptyAdmob ads = new EmptyAdmob();
    final EmptyToast toast = new EmptyToast();
    final EmptyGooglePlayGames googlePlayGames = new EmptyGooglePlayGames();
    final EmptyGoogleAnalytics googleAnalytics = new EmptyGoogleAnalytics();

    @Override
    public EmptyPopup getPopup () {
        return popup;
    }

    @Override
    public GoogleAnalyticsInterface getGoogleAnalytics () {
        return googleAnalytics;
    }

    @Override
    public AdmobInterface getAdmob () {
        return ads;
    }

    @Override
    public ToastInterface getToast () {
        return toast;
    }

    @Override
    public GooglePlayGamesInterface getGooglePlayGames () {
        return googlePlayGames;
    }
}
