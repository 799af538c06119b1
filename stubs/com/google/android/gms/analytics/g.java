/*
 * Stand-in for the Google Analytics screen-view hit builder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class g {
	private final Map<String, String> hit = new HashMap<String, String>();

	public g() {
		hit.put("type", "screenview");
	}

	/** Marks the hit as the start of a new session. */
	public g b() {
		hit.put("session", "start");
		return this;
	}

	/** The hit's fields. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
