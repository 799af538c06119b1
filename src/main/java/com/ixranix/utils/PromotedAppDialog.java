package com.ixranix.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.ixranix.LayoutIds;
import com.ixranix.StringIds;
import com.ixranix.app.BaseActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Back-press dialog showing eight promoted apps. The icons call the activity's promotedapp(View)
 * through android:onClick in dialog_promotedapp; the two buttons go to the activity as
 * PromotedAppListener. setDependencies must be called before the dialog is shown.
 */
public class PromotedAppDialog extends DialogFragment
{
	/**
	 * Plain fields are not kept in saved state, so a fragment the system recreates has them null
	 * until setDependencies is called again.
	 */
	private BaseActivity activity;
	private Tracker tracker;

	public void setDependencies(BaseActivity activity, Tracker tracker)
	{
		this.activity = activity;
		this.tracker = tracker;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Crashlytics.log(Log.DEBUG, "PromotedAppDialog", "onCreateDialog");
		// Compiles only while BaseActivity implements PromotedAppListener. With activity still
		// null this method throws.
		final PromotedAppListener listener = activity;
		// Inflated with the activity's own inflater so the icons' onClick finds the activity.
		return new AlertDialog.Builder(activity)
			.setMessage(StringIds.promotedappintro)
			.setView(activity.getLayoutInflater().inflate(LayoutIds.dialog_promotedapp, null))
			.setPositiveButton(StringIds.promotedapptry, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					track("promotedapptry");
					// The fragment itself is passed, not the DialogInterface.
					listener.onDialogPositiveClick(PromotedAppDialog.this);
				}
			})
			.setNegativeButton(StringIds.promotedappcancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					track("promotedappcancel");
					listener.onDialogNegativeClick(PromotedAppDialog.this);
				}
			})
			.create();
	}

	private void track(String label)
	{
		// With tracker still null, the first button press throws.
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("ui_action")
			.setAction("button_press")
			.setLabel(label)
			.build());
	}
}
