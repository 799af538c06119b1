/*
 * Sends a caught throwable to Google Analytics as a non-fatal exception hit, described by the
 * standard parser together with the current thread's name.
 */
package com.ixranix.utils;

import android.app.Activity;

import com.ixranix.app.AnalyticsApplication;
import com.ixranix.app.TrackerId;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public class ExceptionReporter
{
	public static void reportException(Activity activity, Throwable t)
	{
		// The activity's application must be an AnalyticsApplication, or this cast throws
		// ClassCastException.
		Tracker tracker = ((AnalyticsApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
		HitBuilders.ExceptionBuilder exception = new HitBuilders.ExceptionBuilder();
		StandardExceptionParser parser = new StandardExceptionParser(activity, null);
		String threadName = Thread.currentThread().getName();
		exception.setDescription(parser.getDescription(threadName, t));
		exception.setFatal(false);
		tracker.send(exception.build());
	}
}
