/*
 * Stand-in for the Google Mobile Ads interstitial: no network; loading tells the listener at once
 * that the ad loaded, showing tells it the ad was opened and then closed. Everything is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "Ads";
	private final Context context;
	private String unitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	/** Sets the listener that gets the ad's callbacks. */
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads the ad; the listener, if set, is told synchronously that it loaded. */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "interstitial " + unitId + " load for " + context.getPackageName() + ": " + request);
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	/** Shows the ad: the listener is told it was opened, then closed. */
	public void show() {
		Log.i(TAG, "interstitial " + unitId + " show");
		if (listener != null) {
			listener.onAdOpened();
			// The library calls onAdClosed only once the user dismisses the ad.
			listener.onAdClosed();
		}
	}
}
