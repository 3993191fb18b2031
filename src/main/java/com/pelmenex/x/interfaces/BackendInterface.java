/*
 * Single access point to popup, toast, ad, analytics and Play Games services.
 */
package com.pelmenex.x.interfaces;

public interface BackendInterface {

	public PopupInterface getPopup();

	public ToastInterface getToast();

	public AdmobInterface getAdmob();

	public GoogleAnalyticsInterface getGoogleAnalytics();

	public GooglePlayGamesInterface getGooglePlayGames();

}
