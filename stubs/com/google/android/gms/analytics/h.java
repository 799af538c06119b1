/*
 * Stand-in for the Google Analytics event hit builder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class h {
	private final Map<String, String> hit = new HashMap<String, String>();

	public h() {
		hit.put("type", "event");
	}

	/** Sets the event category. */
	public h a(String category) {
		hit.put("category", category);
		return this;
	}

	/** Sets the event action. */
	public h b(String action) {
		hit.put("action", action);
		return this;
	}

	/** Sets the event label. */
	public h c(String label) {
		hit.put("label", label);
		return this;
	}

	/** The hit's fields. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
