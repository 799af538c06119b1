package com.ixranix.app;

import android.util.Log;

import com.a.a.d;
import com.google.android.gms.ads.a_2;

/**
 * Exit-interstitial callbacks; closing the ad or leaving the app through it ends the activity.
 */
class InterstitialListener extends a_2 {
	final BaseActivity activity;

	InterstitialListener(BaseActivity b) {
		activity = b;
	}

	@Override
	public void a() {
		d.a(Log.DEBUG, "BaseActivity", "onAdLoaded");     	
		// Only a successful load enables the ad on back, and the share helper gets the same ad
		// instance.
		activity.adLoaded = true;
		activity.shareHelper.setInterstitialAd(activity.interstitialAd);
	}

	@Override
	public void a(int x) {
		// A failed load leaves adLoaded false, so back presses exit without an ad.
		d.a(Log.DEBUG, "BaseActivity", "onAdFailedToLoad");       	
	}

	@Override
	public void b() {
		d.a(Log.DEBUG, "BaseActivity", "onAdOpened");       			
	}

	@Override
	public void c() {
		d.a(Log.DEBUG, "BaseActivity", "onAdClosed");       						
		activity.finish();
	}
	
	@Override
	public void d() {
		d.a(Log.DEBUG, "BaseActivity", "onAdLeftApplication");       	
		activity.finish();
	}
}
