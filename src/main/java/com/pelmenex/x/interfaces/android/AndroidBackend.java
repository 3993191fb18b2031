/*
 * Builds the Android side of the platform services and owns their lifecycle. The constructor makes
 * the activity full-screen without a title and puts the game view from the supplied creator into a
 * RelativeLayout. It then builds the toast, ad, analytics, Play Games and popup objects around the
 * activity and sets the layout as content. The activity is expected to forward start, stop, pause,
 * resume, destroy, back-key and activity-result events to the matching methods here, which pass
 * each one to the services that take it.
 */
package com.pelmenex.x.interfaces.android;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.pelmenex.x.interfaces.AdmobInterface;
import com.pelmenex.x.interfaces.BackendInterface;
import com.pelmenex.x.interfaces.GoogleAnalyticsInterface;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.interfaces.PopupInterface;
import com.pelmenex.x.interfaces.ToastInterface;

public final class AndroidBackend implements BackendInterface {

	public interface GameViewCreator {

		public View create(AndroidBackend backend);

	}

	private final RelativeLayout layout;
	private final AndroidToast toast;
	private final AndroidAds admob;
	private final AndroidGoogleAnalytics googleAnalytics;
	private final AndroidGooglePlayGames googlePlayGames;
	private final AndroidPopup popup;

	public AndroidBackend(AndroidApplication application, GameViewCreator gameView) {
		// Android requires window features to be requested before setContentView, so this runs
		// first.
		application.requestWindowFeature(Window.FEATURE_NO_TITLE);
		application.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		application.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		layout = new RelativeLayout(application);
		// The creator gets this backend before its services exist, so calling its getters during
		// create() returns null. The game view is added first, so the banner attached later by
		// loadAd draws on top of it.
		layout.addView(gameView.create(this));
		toast = new AndroidToast(application);
		admob = new AndroidAds(application, layout);
		googleAnalytics = new AndroidGoogleAnalytics(application);
		googlePlayGames = new AndroidGooglePlayGames(application);
		popup = new AndroidPopup(application);

		application.setContentView(layout);
	}

	@Override
	public PopupInterface getPopup() {
		return popup;
	}

	@Override
	public ToastInterface getToast() {
		return toast;
	}

	@Override
	public AdmobInterface getAdmob() {
		return admob;
	}

	@Override
	public GoogleAnalyticsInterface getGoogleAnalytics() {
		return googleAnalytics;
	}

	@Override
	public GooglePlayGamesInterface getGooglePlayGames() {
		return googlePlayGames;
	}

	/**
	 * Start and stop reach Play Games, analytics and ads in that order.
	 */
	public void start() {
		googlePlayGames.onStart();
		googleAnalytics.onStart();
		admob.onStart();
	}

	public void stop() {
		googlePlayGames.onStop();
		googleAnalytics.onStop();
		admob.onStop();
	}

	/**
	 * Only the ads take pause, resume and destroy.
	 */
	public void pause() {
		admob.pause();
	}

	public void resume() {
		admob.resume();
	}

	public void destroy() {
		admob.destroy();
	}

	/**
	 * True when an ad consumed the back key; false leaves it to the activity.
	 */
	public boolean onBackPressed() {
		return admob.onBackPressed();
	}

	/**
	 * Only Play Games receives activity results.
	 */
	public void activityResult(int requestCode, int resultCode, Intent data) {
		googlePlayGames.onActivityResult(requestCode, resultCode, data);
	}

}
