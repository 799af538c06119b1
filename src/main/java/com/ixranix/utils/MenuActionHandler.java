package com.ixranix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.StringIds;
import com.ixranix.ViewIds;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Options menu items shared by the screens: more apps, rate, recommend, settings and exit.
 */
public class MenuActionHandler
{
	private final Activity activity;
	private final Tracker tracker;
	private String shareText;
	private InterstitialAd interstitialAd;

	public MenuActionHandler(Activity activity, Tracker tracker)
	{
		this.activity = activity;
		this.tracker = tracker;
	}

	/** Text sent by the recommend item. */
	public void setShareText(String text)
	{
		shareText = text;
	}

	/** A loaded exit ad; once set, the exit item shows it instead of finishing at once. */
	public void setInterstitialAd(InterstitialAd ad)
	{
		interstitialAd = ad;
	}

	/**
	 * Runs the item and returns true, or returns false for an item that is not one of these five.
	 */
	public boolean handleMenuItem(MenuItem item)
	{
		Crashlytics.log(Log.DEBUG, "MenuActionHandler", "handleMenuItem");
		int id = item.getItemId();
		if (id == ViewIds.menu_masapp)
		{
			track("moreapps");
			// The tLinks string is used whole as the URI.
			openStore(activity.getString(StringIds.tLinks));
		}
		else if (id == ViewIds.menu_votar)
		{
			track("rate");
			// The package name is appended to the tApp string to form the store URI.
			openStore(activity.getString(StringIds.tApp) + activity.getPackageName());
		}
		else if (id == ViewIds.menu_recomendar)
		{
			track("recommend");
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringIds.tRecomendarT));
			// null until setShareText is called.
			share.putExtra(Intent.EXTRA_TEXT, shareText);
			try
			{
				// With no app able to take ACTION_SEND, the eErrorCorreo toast is shown instead.
				activity.startActivity(Intent.createChooser(share, activity.getString(StringIds.tEnviarCorreo)));
			}
			catch (ActivityNotFoundException e)
			{
				fail(e, StringIds.eErrorCorreo);
			}
		}
		else if (id == ViewIds.menu_config)
		{
			track("settings");
			activity.startActivity(new Intent(activity, SettingsActivity.class));
		}
		else if (id == ViewIds.menu_salir)
		{
			track("exit");
			// The ad's listener finishes the activity when the ad closes.
			if (interstitialAd != null)
				interstitialAd.show();
			else
				activity.finish();
		}
		else
		{
			// false leaves the item for the caller to handle.
			return false;
		}
		return true;
	}

	private void openStore(String uri)
	{
		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		}
		catch (ActivityNotFoundException e)
		{
			fail(e, StringIds.eErrorMarket);
		}
	}

	private void fail(Exception e, int message)
	{
		ExceptionReporter.reportException(activity, e);
		Crashlytics.logException(e);
		Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show();
	}

	private void track(String label)
	{
		// Every menu event uses category ui_action and action menu_press; only the label tells the
		// items apart.
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("ui_action")
			.setAction("menu_press")
			.setLabel(label)
			.build());
	}
}
