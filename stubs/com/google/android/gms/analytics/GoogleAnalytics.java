/*
 * Stand-in for Google Analytics (the analytics entry point): one instance per application; it
 * makes trackers and writes activity starts and stops to the log.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {
	static final String TAG = "Analytics";
	private static GoogleAnalytics instance;
	private final Context app;

	private GoogleAnalytics(Context app) {
		this.app = app;
	}

	/** The instance of the context's application. */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.app != app) {
			instance = new GoogleAnalytics(app);
		}
		return instance;
	}

	/** A new tracker configured by the given XML resource. */
	public Tracker newTracker(int xmlRes) {
		return new Tracker(app.getResources().getResourceEntryName(xmlRes));
	}

	/** Reports that the activity started. */
	public void reportActivityStart(Activity activity) {
		Log.i(TAG, "activity start: " + activity.getClass().getName());
	}

	/** Reports that the activity stopped. */
	public void reportActivityStop(Activity activity) {
		Log.i(TAG, "activity stop: " + activity.getClass().getName());
	}
}
