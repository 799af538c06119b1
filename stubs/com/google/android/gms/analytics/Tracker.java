/*
 * Stand-in for the Google Analytics tracker: hits are written to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
	private final String config;
	private boolean exceptionReporting;

	Tracker(String config) {
		this.config = config;
	}

	/** Turns exception reporting on or off. */
	public void enableExceptionReporting(boolean enable) {
		// Unlike the library, installs no handler.
		exceptionReporting = enable;
	}

	/** Sends a hit made by one of the builders. */
	public void send(Map<String, String> hit) {
		Log.i(GoogleAnalytics.TAG, "hit (" + config + ", exceptions " + exceptionReporting + "): " + hit);
	}
}
