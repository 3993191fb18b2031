/* Stand-in for Google Mobile Ads, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view. With no ad server to ask, a load always succeeds, and the listener hears of it
 * on the main thread. It measures to its ad size.
 */
public class AdView extends View {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdSize adSize;
	private AdListener listener;
	private boolean paused, destroyed;

	public AdView (Context context) {
		super(context);
	}

	/**
	 * This ignores the ad unit ID; Google's loadAd throws when none is set.
	 */
	public void setAdUnitId (String adUnitId) {
	}

	public void setAdSize (AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener (AdListener listener) {
		this.listener = listener;
	}

	public void loadAd (AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run () {
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.width * density);
		setMeasuredDimension(width, Math.round(adSize.height * density));
	}

	public void pause () {
		paused = true;
	}

	public void resume () {
		paused = false;
	}

	public void destroy () {
		destroyed = true;
	}
}
