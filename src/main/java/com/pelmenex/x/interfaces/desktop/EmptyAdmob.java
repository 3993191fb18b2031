/*
 * Implements the ad interface without an ad service. It logs show, hide, load and unload, runs
 * each non-null callback at once on the calling thread, and reports a banner size of 0 wide by 60
 * high.
 */
package com.pelmenex.x.interfaces.desktop;

import com.pelmenex.x.debug.Log;
import com.pelmenex.x.interfaces.AdmobInterface;

public final class EmptyAdmob implements AdmobInterface {
    @Override
    public int getBannerWidth () {
        return 0;
    }

    @Override
    public int getBannerHeight () {
        // Layout that reserves room for the banner still gets 60 here, even though nothing is
        // drawn.
        return 60;
    }

    @Override
    public void show (Runnable onShown) {
        Log.trace(this, "Ad shown");
        if (onShown != null) {
            onShown.run();
        }
    }

    @Override
    public void hide () {
        Log.trace(this, "Ad hidden");
    }

    @Override
    public void loadAd (Runnable onLoad) {
        Log.trace(this, "Ad loaded");
        if (onLoad != null) {
            onLoad.run();
        }
    }

    @Override
    public void unloadAd () {
        Log.trace(this, "Ad unloaded");
    }

    @Override
    public void requestInterstitial () {}

    @Override
    public void cancelInterstitial () {}

    @Override
    public void showInterstitial (Runnable onDismissed) {
        // The dismissal callback runs immediately, so callers waiting for the interstitial go on
        // at once.
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    public void showMenuAd () {}

    @Override
    public void showBackAd (Runnable callbackOnClosed) {
        if (callbackOnClosed != null) {
            callbackOnClosed.run();
        }
    }
}
