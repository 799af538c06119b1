/*
 * Stand-in for the Google Analytics hit builders: exception, screen-view and event hits.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
	private HitBuilders() {
	}

	/** The fields of one hit, starting with its type; build() hands out a copy. */
	public static class HitBuilder {
		final Map<String, String> hit = new HashMap<String, String>();

		HitBuilder(String type) {
			// Keys are plain names here; the library's maps use parameter keys such as "&t" for
			// the type.
			hit.put("type", type);
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	/** Builds an exception hit. */
	public static final class ExceptionBuilder extends HitBuilder {
		public ExceptionBuilder() {
			super("exception");
		}

		public ExceptionBuilder setDescription(String description) {
			hit.put("description", description);
			return this;
		}

		public ExceptionBuilder setFatal(boolean fatal) {
			hit.put("fatal", String.valueOf(fatal));
			return this;
		}
	}

	/** Builds a screen-view hit. */
	public static final class ScreenViewBuilder extends HitBuilder {
		public ScreenViewBuilder() {
			super("screenview");
		}

		/** Marks the hit as the start of a new session. */
		public ScreenViewBuilder setNewSession() {
			hit.put("session", "start");
			return this;
		}
	}

	/** Builds an event hit. */
	public static final class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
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
	}
}
