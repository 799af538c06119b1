/*
 * Stand-in for ShowcaseView's platform check: the overlay uses view APIs from Honeycomb
 * (API 11). It only reads the platform level; it is not a licence check and grants nothing.
 */
package com.github.amlcurran.showcaseview;

import android.os.Build;

public class ApiUtils {

	/** True when the platform runs the overlay (API 11 or later). */
	public boolean isCompatWithHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
