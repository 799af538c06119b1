/*
 * Handles the positive button of the due-date rating dialog. It marks the vote done in default
 * shared preferences and on the prompt, opens the store page, and then notifies the prompt's
 * callback.
 */
package com.ixranix.utils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixranix.StringIds;

class ConfirmRateListener implements DialogInterface.OnClickListener
{

	final RatingPrompt prompt;
	
	ConfirmRateListener(RatingPrompt ratingPrompt)
	{
		prompt = ratingPrompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(prompt.context);
		SharedPreferences.Editor editor = sharedPref.edit();
		// The stored "voteDone" flag stops every later RatingPrompt from showing dialogs, and the
		// field update stops this one.
		editor.putBoolean("voteDone", true);
		editor.commit();
		prompt.voteDone = true;
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(prompt.context.getResources().getString(StringIds.tApp)
						+ prompt.context.getPackageName())
				);
		try
		{
		prompt.context.startActivity(marketIntent);
		}
		catch (ActivityNotFoundException e)
		{
			Crashlytics.logException(e);
			Toast.makeText(
					prompt.context,
					prompt.context.getResources().getString
						(StringIds.eErrorMarket),
					Toast.LENGTH_SHORT
				).show();
		}
		// This runs even when no activity could open the store URI.
		prompt.listener.onVoteAccepted();
	}
	
}
