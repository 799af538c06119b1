/*
 * Gives the application one cached analytics Tracker per TrackerId, built lazily on first request
 * with exception reporting switched on. Each Tracker is created once and then returned from the
 * map on every later call. At startup the AsyncTask class is loaded and initialized on the main
 * thread.
 */
package com.ixranix.app;

import android.app.Application;

import com.ixranix.XmlRes;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsApplication extends Application {

	/**
	 * Keyed by enum constant, so the map holds at most one Tracker per TrackerId value.
	 */
	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();
	
	/**
	 * Synchronized so the check, create and put run as one step, and two threads asking for the
	 * same id cannot build two trackers.
	 */
	public synchronized Tracker getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {					    
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;
		    // All three branches pass the same XmlRes.app_tracker resource, so the ids differ only
		    // in getting separate Tracker instances.
		    if (trackerId == TrackerId.APP_TRACKER) {
		    	tracker = analytics.newTracker(XmlRes.app_tracker);
		    } else if (trackerId == TrackerId.GLOBAL_TRACKER) {
		    	tracker = analytics.newTracker(XmlRes.app_tracker);
		    } else {
		    	tracker = analytics.newTracker(XmlRes.app_tracker);
		    }
		    tracker.enableExceptionReporting(true);
		    trackers.put(trackerId, tracker);
		}
		return trackers.get(trackerId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Loads the AsyncTask class early, on the main thread
		try {
		    Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {}
	}
}
