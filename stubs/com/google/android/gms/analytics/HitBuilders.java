/*
 * Stand-in for the Google Analytics hit builders: only the exception hit builder.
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
}
