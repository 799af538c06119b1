/*
 * Stand-in for the Crashlytics crash-report log: keeps the application context and the user id and
 * writes every message and throwable to android.util.Log instead of a crash server.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public final class Crashlytics {
	private static final String TAG = "CrashLog";
	private static Context context;
	private static String userId;

	private Crashlytics() {
	}

	/** Starts the log for the app of this context. */
	public static void start(Context ctx) {
		context = ctx.getApplicationContext();
		Log.i(TAG, "start: " + context.getPackageName());
	}

	/** Logs a message with a Log priority (Log.DEBUG etc.). */
	public static void log(int priority, String tag, String msg) {
		Log.println(priority, tag, msg);
	}

	/** Logs a caught throwable together with the user id. */
	public static void logException(Throwable t) {
		Log.e(TAG, "exception, user " + userId, t);
	}

	/** Sets the id of the user (installation) that later reports carry. */
	public static void setUserIdentifier(String id) {
		userId = id;
		Log.i(TAG, "user id: " + id);
	}
}
