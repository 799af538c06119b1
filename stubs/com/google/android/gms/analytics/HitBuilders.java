/*
 * Stand-in for the Google Analytics hit builders: exception, screen-view and event hits.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
	private HitBuilders() {
	}

	/** Builds an exception hit. */
	public static final class ExceptionBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public ExceptionBuilder() {
			hit.put("type", "exception");
		}

		public ExceptionBuilder setDescription(String description) {
			hit.put("description", description);
			return this;
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			hit.put("fatal", String.valueOf(fatal));
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	/** Builds a screen-view hit. */
	public static final class ScreenViewBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public ScreenViewBuilder() {
			hit.put("type", "screenview");
		}

		/** Marks the hit as the start of a new session. */
		public ScreenViewBuilder setNewSession() {
			hit.put("session", "start");
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	/** Builds an event hit. */
	public static final class EventBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder() {
			hit.put("type", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}
}
