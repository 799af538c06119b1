/*
 * Ad callbacks for the exit interstitial of one BaseActivity. They mark the ad usable and share it
 * with the menu handler once it loads, and they finish the activity when the ad is closed or
 * leaves the app. The remaining callbacks only log.
 */
package com.ixranix.app;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	final BaseActivity activity;

	InterstitialListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onAdLoaded");     	
		// Only a successful load enables the ad on back, and the menu handler gets the same ad
		// instance.
		activity.adLoaded = true;
		activity.menuHandler.setInterstitialAd(activity.interstitialAd);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// A failed load leaves adLoaded false, so back presses skip the ad and navigate normally.
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onAdFailedToLoad");       	
	}

	@Override
	public void onAdOpened() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onAdOpened");       			
	}

	@Override
	public void onAdClosed() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onAdClosed");       						
		// The ad was shown in place of the back navigation, so closing it completes that exit.
		activity.finish();
	}
	
	@Override
	public void onAdLeftApplication() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onAdLeftApplication");       	
		activity.finish();
	}
}
