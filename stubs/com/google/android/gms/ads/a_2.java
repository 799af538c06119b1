/*
 * Stand-in for the Google Mobile Ads ad listener: the ad calls these back; each does nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
	/** The ad has loaded. */
	public void a() {
	}

	/** The ad failed to load with the given error code. */
	public void a(int errorCode) {
	}

	/** The ad was opened (shown). */
	public void b() {
	}

	/** The ad was closed. */
	public void c() {
	}

	/** The user left the app through the ad. */
	public void d() {
	}
}
