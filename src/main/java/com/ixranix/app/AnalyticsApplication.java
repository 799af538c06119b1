package com.ixranix.app;

import android.app.Application;

import com.ixranix.XmlRes;
import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.m;

import java.util.HashMap;

public class AnalyticsApplication extends Application {

	/**
	 * Keyed by TrackerId; each tracker is created at most once and then reused.
	 */
	HashMap trackers = new HashMap();
	
	/**
	 * Synchronized so concurrent first calls cannot create two trackers for the same id.
	 */
	public synchronized m getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {					    
			c analytics = c.a(this);
			m tracker;
		    // All three ids are built from the same XML config, so they differ only as separate
		    // instances.
		    if (trackerId == TrackerId.APP_TRACKER) {
		    	tracker = analytics.a(XmlRes.app_tracker);
		    } else if (trackerId == TrackerId.GLOBAL_TRACKER) {
		    	tracker = analytics.a(XmlRes.app_tracker);
		    } else {
		    	tracker = analytics.a(XmlRes.app_tracker);
		    }
		    tracker.c(true);
		    trackers.put(trackerId, tracker);
		}
		return (m) trackers.get(trackerId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Loads the AsyncTask class early, on the main thread
		try {
		    // The class is loaded on the main thread so its static setup happens there before any
		    // background use.
		    Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {}
	}
}
