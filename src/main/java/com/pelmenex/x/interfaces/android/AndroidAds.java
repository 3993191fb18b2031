/*
 * Implements the ad contract on Android with a Google AdMob smart banner at the bottom-left of the
 * game layout and an interstitial chain. The chain tries AdMob first, loads Amazon when AdMob
 * fails, and shows Chartboost when Amazon fails too. Calls from the game record callbacks and
 * flags, then post view work to the UI thread through prebuilt Runnables. An interstitial appears
 * either at once from showInterstitial, if one has already loaded, or later from whichever load
 * callback fires after a show was asked and not canceled. The activity forwards its lifecycle and
 * back-key events to the public methods at the end.
 */
package com.pelmenex.x.interfaces.android;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelmenex.x.interfaces.AdmobInterface;

public class AndroidAds extends AdListener implements AdmobInterface {

	private static final String AMAZON_ID = "YOUR_AMAZON_APP_KEY";
	private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

	private final RelativeLayout layout;
	private final AndroidApplication application;
	private final AdView adView;
	private final com.google.android.gms.ads.InterstitialAd interstitial;
	private final AdRequest adRequest;
	private final RelativeLayout.LayoutParams adLayoutParams;
	private final Chartboost chartboost;
	private InterstitialAd amazonInterstitial;

	/**
	 * Run once, then cleared, when whichever interstitial closes; it also runs when Chartboost
	 * consumes the back key.
	 */
	private Runnable onInterstitialDismissed = null;
	/**
	 * Measured by preDrawListener on the first draw after each show(); zero before the first show.
	 */
	private int bannerWidth = 0;
	private int bannerHeight = 0;
	/**
	 * These flags are written from the game thread and from ad callbacks; the show request is
	 * volatile, so the UI thread sees it when the ad loads.
	 */
	private boolean interstitialCanceled = false;
	private volatile boolean interstitialShowAsked = false;
	/**
	 * Reset by each request on the UI thread; once true, showInterstitial posts the show without
	 * waiting for another load.
	 */
	private boolean interstitialLoaded = false;

	/**
	 * Runs once per show. Just before drawing, the banner has its laid-out size, so it is measured
	 * here and onShown runs only after the size is known. The listener then removes itself so
	 * later frames skip it, and returning true lets the draw go ahead.
	 */
	private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			bannerWidth = adView.getWidth();
			bannerHeight = adView.getHeight();

			if (onShowCallback != null) {
				onShowCallback.run();
				onShowCallback = null;
			}

			ViewTreeObserver vto = adView.getViewTreeObserver();
			vto.removeOnPreDrawListener(this);

			return true;
		}
	};

	/**
	 * Single-use slots: a second show() or loadAd() before the first completes replaces the
	 * earlier callback.
	 */
	private Runnable onShowCallback = null;
	private Runnable onLoadCallback = null;

	public AndroidAds(AndroidApplication application, RelativeLayout layout) {
		this.application = application;
		this.layout = layout;

		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(application, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE, null);

		AdRegistration.setAppKey(AMAZON_ID);
		amazonInterstitial = new InterstitialAd(application);
		amazonInterstitial.setListener(new com.amazon.device.ads.AdListener() {

			@Override
			public void onAdLoaded(Ad ad, AdProperties adProperties) {
				// Amazon loads start only from the AdMob failure callback, so this runs after
				// AdMob gave up; it shows at once if a show is pending and not canceled.
				interstitialLoaded = true;
				if (!interstitialCanceled && interstitialShowAsked) {
					amazonInterstitial.showAd();
				}
			}

			@Override
			public void onAdFailedToLoad(Ad ad, AdError error) {
				// This is the last fallback; the back key closes it (see onBackPressed).
				chartboost.showInterstitial();
			}

			@Override
			public void onAdExpanded(Ad ad) {}

			@Override
			public void onAdCollapsed(Ad ad) {}

			@Override
			public void onAdDismissed(Ad ad) {
				runInterstitialDismissed();
			}
		});

		interstitial = new com.google.android.gms.ads.InterstitialAd(application);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// Covers the case where showInterstitial came before the load finished and so
				// posted nothing.
				interstitialLoaded = true;
				if (!interstitialCanceled && interstitialShowAsked) {
					interstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int cause) {
				// First fallback: the Amazon listener above carries the chain on.
				amazonInterstitial.loadAd();
			}

			@Override
			public void onAdOpened() {}

			@Override
			public void onAdClosed() {
				runInterstitialDismissed();
			}

			@Override
			public void onAdLeftApplication() {}
		});

		adView = new AdView(application);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		// A smart banner's size depends on the device, which is why its width and height are read
		// at draw time, not fixed.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// Runs the loadAd() callback only on the first successful load after it was set; a
				// failed load leaves it pending.
				if (onLoadCallback != null) {
					onLoadCallback.run();
					onLoadCallback = null;
				}
			}

			@Override
			public void onAdOpened() {}

			@Override
			public void onAdFailedToLoad(int cause) {}

			@Override
			public void onAdClosed() {}

			@Override
			public void onAdLeftApplication() {}
		});

		// One request object is reused for the banner and for every AdMob interstitial load.
		adRequest = new AdRequest.Builder().build();
		// Wrap-content size, anchored to the bottom and left edges of the game layout.
		adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	}

	@Override
	public int getBannerWidth() {
		return bannerWidth;
	}

	@Override
	public int getBannerHeight() {
		return bannerHeight;
	}

	@Override
	public void show(Runnable onShown) {
		// Stored before posting, so the preDrawListener, which runs on the UI thread, finds it.
		onShowCallback = onShown;
		application.runOnUiThread(runShowBanner);
	}

	@Override
	public void hide() {
		application.runOnUiThread(runHideBanner);
	}

	@Override
	public void unloadAd() {
		application.runOnUiThread(runUnloadAd);
	}

	@Override
	public void loadAd(Runnable onLoad) {
		onLoadCallback = onLoad;
		application.runOnUiThread(runLoadAd);
	}

	@Override
	public void requestInterstitial() {
		// Clears any pending show now, on the caller's thread, so that a show asked right after
		// stands. The UI thread resets the other interstitial flags before loading.
		interstitialShowAsked = false;
		application.runOnUiThread(runRequestInterstitial);
	}

	@Override
	public void cancelInterstitial() {
		// Read only by the two load callbacks, so it stops an automatic show after a load; a later
		// showInterstitial with an ad already loaded still shows it. The next request clears it.
		interstitialCanceled = true;
	}

	@Override
	public void showInterstitial(Runnable onDismissed) {
		// Example: after a request, a show before the load finishes finds interstitialLoaded false
		// and posts nothing, so onAdLoaded shows it; a show after the load posts
		// runShowInterstitial directly.
		interstitialShowAsked = true;
		onInterstitialDismissed = onDismissed;
		if (interstitialLoaded) {
			application.runOnUiThread(runShowInterstitial);
		}
	}

	private Runnable runShowInterstitial = new Runnable() {
		@Override
		public void run() {
			flushShowInterstitial();
		}
	};

	private void flushShowInterstitial() {
		// interstitialLoaded may have been set by the Amazon path.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			amazonInterstitial.showAd();
		}
	}

	private void runInterstitialDismissed() {
		// The callback is cleared after running, so a second close event does not repeat it.
		if (onInterstitialDismissed != null) {
			onInterstitialDismissed.run();
			onInterstitialDismissed = null;
		}
	}

	private Runnable runRequestInterstitial = new Runnable() {
		@Override
		public void run() {
			flushRequestInterstitial();
		}
	};

	private void flushRequestInterstitial() {
		interstitialCanceled = false;
		interstitialLoaded = false;
		// Each request starts with AdMob; the Amazon and Chartboost steps follow only from failure
		// callbacks.
		interstitial.loadAd(adRequest);
	}

	private final Runnable runUnloadAd = new Runnable() {
		@Override
		public void run() {
			flushUnloadAd();
		}
	};

	private final Runnable runLoadAd = new Runnable() {
		@Override
		public void run() {
			flushLoadAd();
		}
	};

	private void flushLoadAd() {
		layout.addView(adView, adLayoutParams);
		adView.setEnabled(true);
		adView.loadAd(adRequest);
		// Loading starts with the banner kept GONE; only show() makes it visible.
		adView.setVisibility(View.GONE);
	}

	/**
	 * Reverses flushLoadAd by disabling, hiding and detaching the banner, so a later show() needs
	 * loadAd() first to put it back in the layout.
	 */
	private void flushUnloadAd() {
		adView.setEnabled(false);
		adView.setVisibility(View.GONE);
		layout.removeView(adView);
	}

	private Runnable runHideBanner = new Runnable() {
		@Override
		public void run() {
			flushHideBanner();
		}
	};

	private void flushHideBanner() {
		// Only changes visibility; the measured size fields keep their last values.
		adView.setVisibility(View.GONE);
	}

	private Runnable runShowBanner = new Runnable() {
		@Override
		public void run() {
			flushShowBanner();
		}
	};

	private void flushShowBanner() {
		adView.setVisibility(View.VISIBLE);
		// Reapplies the layout params so the visible banner is laid out, then waits for the next
		// pre-draw to measure it.
		layout.updateViewLayout(adView, adLayoutParams);

		ViewTreeObserver vto = adView.getViewTreeObserver();
		vto.addOnPreDrawListener(preDrawListener);
	}

	/**
	 * AndroidBackend forwards the activity's pause and resume here for the banner.
	 */
	public void pause() {
		adView.pause();
	}

	public void resume() {
		adView.resume();
	}

	public void destroy() {
		adView.destroy();
		chartboost.onDestroy(application);
	}

	/**
	 * Chartboost gets the activity's start and stop through these two methods.
	 */
	public void onStart() {
		chartboost.onStart(application);
	}

	public void onStop() {
		chartboost.onStop(application);
	}

	/**
	 * True when Chartboost consumed the key, closing its interstitial; this counts as a dismissal,
	 * so the game's dismiss callback still runs. False leaves the key to the caller.
	 */
	public boolean onBackPressed() {
		if (chartboost.onBackPressed()) {
			runInterstitialDismissed();
			return true;
		}
		return false;
	}

	@Override
	public void showMenuAd() {
		// After the ad closes, loading the next one begins. Nothing shows unless an earlier
		// requestInterstitial started a load.
		showInterstitial(new Runnable() {

			@Override
			public void run() {
				requestInterstitial();
			}

		});
	}

	@Override
	public void showBackAd(final Runnable callbackOnClosed) {
		// Unlike showMenuAd, this does not request another ad after closing.
		showInterstitial(new Runnable() {

			@Override
			public void run() {
				// callbackOnClosed must not be null.
				callbackOnClosed.run();
			}

		});
	}

}
