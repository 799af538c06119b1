/*
 * Stand-in for the Google Analytics exception parser: describes a throwable in one line.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public final class StandardExceptionParser {

	/** The context and package list are not needed: the description uses the top stack frame. */
	public StandardExceptionParser(Context context, Collection<String> packages) {
	}

	/**
	 * "Class: message (@Frame.method:line) {thread}", e.g.
	 * "java.io.IOException: disk full (@com.x.Saver.save:42) {main}".
	 */
	public String getDescription(String threadName, Throwable t) {
		// Unlike the library, which prefers frames from the listed packages.
		StackTraceElement[] frames = t.getStackTrace();
		String frame = frames.length == 0 ? "" : " (@" + frames[0].getClassName() + "."
				+ frames[0].getMethodName() + ":" + frames[0].getLineNumber() + ")";
		return t.getClass().getName() + ": " + t.getMessage() + frame + " {" + threadName + "}";
	}
}
