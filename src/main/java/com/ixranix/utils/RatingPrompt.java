/*
 * Decides when to ask the user to rate the app, keeping its state in default shared preferences.
 * showVoteDialogIfDue shows a dialog once a configured number of days has passed since a stored
 * start date. countClick shows one every configured number of clicks. Both stop once voteDone is
 * set, and the listener classes read and write these package-private fields.
 */
package com.ixranix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixranix.DrawableRes;
import com.ixranix.NumericIds;
import com.ixranix.StringIds;

import java.util.GregorianCalendar;

public class RatingPrompt
{
	Context context;
	boolean voteDone;
	int clickCount;
	VoteCallback listener;
	
	public RatingPrompt(Context ctx)
	{
		context = ctx;
		// The context must also implement VoteCallback, otherwise this cast throws
		// ClassCastException.
		listener = (VoteCallback) ctx;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		voteDone = sharedPref.getBoolean("voteDone", false);
		clickCount = sharedPref.getInt("numClicks", 0);
	}
	
	public boolean showVoteDialogIfDue()
	{
		if (voteDone == false)
		{
			GregorianCalendar now = new GregorianCalendar();
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			int year = sharedPref.getInt("voteYear", 0);
			int month = sharedPref.getInt("voteMonth", 0);
			int day = sharedPref.getInt("voteDay", 0);

			// On the first call the year is 0, so today becomes the start date; the month is
			// stored zero-based, which matches the constructor below.
			if (year == 0)
			{
				SharedPreferences.Editor editor = sharedPref.edit();
				year = now.get(GregorianCalendar.YEAR);
				editor.putInt("voteYear", year);
				month = now.get(GregorianCalendar.MONTH);
				editor.putInt("voteMonth", month);
				day = now.get(GregorianCalendar.DATE);
				editor.putInt("voteDay", day);
				editor.commit();
			}

			GregorianCalendar lastVote = new GregorianCalendar(year, month, day);
			// Adding to DAY_OF_WEEK moves the date by whole days. For example, a start on the 1st
			// with iNumDias 3 gives midnight on the 4th, and the dialog shows from then on.
			lastVote.add(GregorianCalendar.DAY_OF_WEEK, context.getResources().getInteger(NumericIds.iNumDias));

			if (lastVote.before(now))
			{
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setTitle(context.getResources().getString(StringIds.tVote1));
				alertDialog.setIcon(DrawableRes.vista_networking_emoticon_128);
				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						"OK",
						new ConfirmRateListener(this)
					);
				alertDialog.setButton(
						AlertDialog.BUTTON_NEGATIVE,
						context.getResources().getString(StringIds.bCancel),
						new RemindLaterListener(this)
					);
				alertDialog.setMessage(context.getResources().getString(
								StringIds.tVote2
							));
				alertDialog.show();

				return true;
			}
		}
		return false;
	}

	public void countClick()
	{
		if (voteDone == false)
		{
			clickCount++;
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("numClicks", clickCount);
			editor.commit();
			// With iNumClicks 5 the dialog shows on clicks 5, 10, 15 and so on; a resource value
			// of zero throws ArithmeticException.
			if ((clickCount
					% context.getResources().getInteger(NumericIds.iNumClicks)) == 0)
			{
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setTitle(context.getResources().getString(StringIds.tVote1));
				alertDialog.setIcon(DrawableRes.vista_networking_emoticon_128);
				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						"OK",
						new RateNowListener(this)
					);
				alertDialog.setButton(
						AlertDialog.BUTTON_NEGATIVE,
						context.getResources().getString(StringIds.bCancel),
						new DismissListener(this)
					);
				alertDialog.setMessage(context.getResources().getString(
								StringIds.tVote2
							));
				alertDialog.show();
			}
		}
	}
	
}
