/*
 * Ad contract for a banner and interstitials, with Runnable callbacks for load, show and
 * dismissal.
 */
package com.pelmenex.x.interfaces;

public interface AdmobInterface {

	public int getBannerWidth();

	public int getBannerHeight();

	public void show(Runnable onShown);

	public void hide();

	public void unloadAd();

	public void loadAd(Runnable onLoad);

	public void requestInterstitial();

	public void cancelInterstitial();

	public void showInterstitial(Runnable onDismissed);

	public void showMenuAd();

	public void showBackAd(Runnable callbackOnClosed);

}
