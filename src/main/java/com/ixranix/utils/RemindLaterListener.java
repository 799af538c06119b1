/*
 * Negative button of the due-date rating dialog. It stores today as the new start date, so
 * showVoteDialogIfDue waits the configured number of days again, and then reports the deferral to
 * the callback.
 */
package com.ixranix.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.GregorianCalendar;

class RemindLaterListener implements DialogInterface.OnClickListener
{


	final RatingPrompt prompt;
	
	RemindLaterListener(RatingPrompt ratingPrompt)
	{
		prompt = ratingPrompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		GregorianCalendar tmp = new GregorianCalendar();
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(prompt.context);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("voteYear", tmp.get(GregorianCalendar.YEAR));
		editor.putInt("voteMonth", tmp.get(GregorianCalendar.MONTH));
		editor.putInt("voteDay", tmp.get(GregorianCalendar.DATE));
		editor.commit();
		prompt.listener.onVoteDeferred();
	}
}
