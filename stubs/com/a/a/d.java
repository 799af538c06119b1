/*
 * Stand-in for the crash-report log library: keeps the application context and the user id and
 * writes every message and throwable to android.util.Log instead of a crash server.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class d {
	private static final String TAG = "CrashLog";
	private static Context context;
	private static String userId;

	private d() {
	}

	/** Starts the log for the app of this context. */
	public static void a(Context ctx) {
		context = ctx.getApplicationContext();
		Log.i(TAG, "start: " + context.getPackageName());
	}

	/** Logs a message with a Log priority (Log.DEBUG etc.). */
	public static void a(int priority, String tag, String msg) {
		Log.println(priority, tag, msg);
	}

	/** Logs a caught throwable together with the user id. */
	public static void a(Throwable t) {
		Log.e(TAG, "exception, user " + userId, t);
	}

	/** Sets the id of the user (installation) that later reports carry. */
	public static void c(String id) {
		userId = id;
		Log.i(TAG, "user id: " + id);
	}
}
