/*
 * Stand-in for the Google Mobile Ads ad listener: the ad calls these back; each does nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad has loaded. */
	public void onAdLoaded() {
	}

	/** The ad failed to load with the given error code. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** The ad was opened (shown). */
	public void onAdOpened() {
	}

	/** The ad was closed. */
	public void onAdClosed() {
	}

	/** The user left the app through the ad. */
	public void onAdLeftApplication() {
	}
}
