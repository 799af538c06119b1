/*
 * Base activity that wires in analytics, crash logging, AdMob banner and exit interstitial, a
 * rating prompt and a promoted-app dialog. onCreate builds the tracker, menu handler and rating
 * prompt that the other handlers use. Back presses go through a chain: optional rating prompt,
 * then promoted-app dialog, then a loaded interstitial, and only then the normal back.
 * InterstitialListener sets adLoaded and finishes the activity when the ad closes. Subclasses opt
 * into the prompt and promotion through the two setters.
 */
package com.ixranix.app;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.ActionBarIntegers;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.ixranix.utils.ExceptionReporter;
import com.ixranix.utils.FileUtils;
import com.ixranix.utils.MenuActionHandler;
import com.ixranix.utils.PromotedAppDialog;
import com.ixranix.utils.PromotedAppListener;
import com.ixranix.utils.RatingPrompt;
import com.ixranix.utils.VoteCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class BaseActivity extends Activity implements VoteCallback, PromotedAppListener {
	/**
	 * Set by setupExitAd and read by the back handlers once adLoaded is true.
	 */
	InterstitialAd interstitialAd = null;
	/**
	 * Written only by InterstitialListener.onAdLoaded; while false, back presses fall through to
	 * the normal back.
	 */
	boolean adLoaded = false;
	protected com.google.android.gms.ads.AdView adView = null;
	private Tracker tracker;
	MenuActionHandler menuHandler;
	private RatingPrompt ratingPrompt;
	/**
	 * Both flags start false, so the promotion dialog and the rating prompt on back stay off until
	 * a subclass calls the setters.
	 */
	private boolean promoEnabled = false;
	private boolean exitAdEnabled = false;
	
	protected void setPromoEnabled(boolean enabled) {
		promoEnabled = enabled;
	}
	
	protected void setExitAdEnabled(boolean enabled) {
		exitAdEnabled = enabled;
	}
	
	/**
	 * Keeps the interstitial in a field before requesting it, because the load callback hands that
	 * same field to the menu handler.
	 */
	protected void setupExitAd(final InterstitialAd adExit) {	
		Crashlytics.log(Log.DEBUG, "BaseActivity", "setAdMobExit");  
		interstitialAd = adExit;
	    AdRequest adRequest =
	    	new AdRequest.Builder()
	    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    	.build();
	    adExit.setAdListener(new InterstitialListener(this));
	    adExit.loadAd(adRequest);
	}
	
	protected void initAdMobBanner() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "iniciaAdMobBanner");  
		// An empty adMobBanner string turns the banner off, and then adView stays null.
		if (getString(StringIds.adMobBanner).length() > 0) {				
			adView = (com.google.android.gms.ads.AdView) findViewById(ViewIds.adView);
			AdRequest adRequest = 
			new AdRequest.Builder()
	    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    	.build();
			adView.loadAd(adRequest);
		}
	}
	
	protected void initAdMob() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "iniciaAdMob");     	
		// An empty adMobFinal string skips the interstitial entirely, leaving adLoaded false. The
		// banner below is set up either way.
		if (getString(StringIds.adMobFinal).length() > 0) {
			InterstitialAd adExit = new InterstitialAd(this);								
			adExit.setAdUnitId(getString(StringIds.adMobFinal));
			setupExitAd(adExit);
		}
		initAdMobBanner();
	}
	
	protected Tracker getTracker() {
		return tracker;
	}
	
	protected RatingPrompt getRatingPrompt() {
		return ratingPrompt;
	}
	
	@Override
	protected void onStart() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onStart");      
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics sees when this screen is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onStop");      
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onDestroy");      
		super.onDestroy();
	}	
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onCreate");
		try {
			Crashlytics.setUserIdentifier(FileUtils.getInstallationId(this));	
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		super.onCreate(savedInstanceState);
		try {
			// getActionBar() may return null, for example with a theme that has no action bar. The
			// resulting exception is swallowed so onCreate goes on.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		} catch(Exception e) {
		 }
		// The tracker, menu handler and rating prompt are created here, so menu, back and button
		// handlers depend on onCreate having run first.
		tracker = ((AnalyticsApplication) getApplication()).getTracker(TrackerId.APP_TRACKER);		
		tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());	
		menuHandler = new MenuActionHandler(this, tracker);
		ratingPrompt = new RatingPrompt(this);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onOptionsItemSelected");	
		// The share text is rebuilt on each selection, from the recommend strings, the app name
		// and the store prefix followed by this package name.
		menuHandler.setShareText(getResources().getString(StringIds.tRecomendarD1) + " " +
				getResources().getString(StringIds.app_name) +  
				getResources().getString(StringIds.tRecomendarD2) + 
				getResources().getString(StringIds.tApp) + getPackageName());
		return menuHandler.handleMenuItem(item);		
	};
    
    public void handleBackPress() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The promotion shows only when three things hold: the promotedapp resource flag is true,
		// the "promotedapp" preference is still false, and the subclass enabled it.
		if (getResources().getBoolean(ActionBarIntegers.promotedapp) && !sharedPrefs.getBoolean("promotedapp", false) && promoEnabled) {
			PromotedAppDialog dialog = new PromotedAppDialog();
			dialog.setDependencies(this, tracker);
	    	dialog.show(getFragmentManager(), "PromotedApp");
		} else {
			// Showing the ad does not close the activity here; InterstitialListener finishes it
			// when the ad closes or leaves the app.
			if(adLoaded) {
				interstitialAd.show();				
			} else {
				super.onBackPressed();
			}	
		}    	
    }
    
    @Override
    public void onVoteAccepted() {
    	finish();
    }
    
    @Override
    public void onVoteDeferred() {
    	// A deferred vote carries on with the back sequence that the prompt interrupted.
    	handleBackPress();
    }

    @Override
    public void onBackPressed(){
    	Crashlytics.log(Log.DEBUG, "BaseActivity", "onBackPressed");   	
    	// With the exit ad disabled the prompt is never consulted. Otherwise a true result from
    	// showVoteDialogIfDue ends handling of this press.
    	if (!exitAdEnabled || !ratingPrompt.showVoteDialogIfDue()) {
    		handleBackPress();
    	}
    }

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onDialogPositiveClick");
		// Calls Activity.onBackPressed directly, bypassing this class's override, so the positive
		// choice leaves without an ad.
		super.onBackPressed();		
	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "onDialogNegativeClick");
		if(adLoaded) {
			interstitialAd.show();				
		} else {
			super.onBackPressed();
		}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/* Hack para dispositivos LG */
		if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(android.os.Build.BRAND)) {
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		/* Hack para dispositivos LG */
		if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(android.os.Build.BRAND)) {
			openOptionsMenu();
			return true;
		} 
		return super.onKeyUp(keyCode, event);
	}

	public void promotedapp(View view) {
		Crashlytics.log(Log.DEBUG, "BaseActivity", "promotedapp");
		// A view not in the list leaves page at 0. Tapping iPromotedApp3, for example, sends label
		// "promotedapp3" and looks up the string named "promotedapppackage3".
		int page = 0;
		if (view.getId() == ViewIds.iPromotedApp1) {
			page = 1;
		} else if (view.getId() == ViewIds.iPromotedApp2) {
			page = 2;
		} else if (view.getId() == ViewIds.iPromotedApp3) {
			page = 3;
		} else if (view.getId() == ViewIds.iPromotedApp4) {
			page = 4;
		} else if (view.getId() == ViewIds.iPromotedApp5) {
			page = 5;
		} else if (view.getId() == ViewIds.iPromotedApp6) {
			page = 6;
		} else if (view.getId() == ViewIds.iPromotedApp7) {
			page = 7;
		} else if (view.getId() == ViewIds.iPromotedApp8) {
			page = 8;
		}
		tracker.send(new HitBuilders.EventBuilder()
	    	.setCategory("ui_action")
	    	.setAction("button_press")
	    	.setLabel("promotedapp" + page)
	    	.build());	
		try {
			// The store URI is the tApp prefix followed by the package string, resolved by name at
			// run time.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(StringIds.tApp) + 
					getResources().getString(getResources().getIdentifier("promotedapppackage" + page, "string", getPackageName()))));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ExceptionReporter.reportException(this, e);
			Crashlytics.logException(e);
			Toast.makeText(this, getResources().getString(StringIds.eErrorMarket), Toast.LENGTH_SHORT).show();
		}
	}
}
