/*
 * Stand-in for the Google Mobile Ads ad request and its builder: holds the test device ids it was
 * built with.
 */
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {
	/** Test device id of the emulator. */
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	final Set<String> testDevices;

	AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	@Override
	public String toString() {
		return "AdRequest" + testDevices;
	}

	/** Builds an ad request. */
	public static final class Builder {
		private final Set<String> testDevices = new LinkedHashSet<String>();

		/** Adds a test device id. */
		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new LinkedHashSet<String>(testDevices));
		}
	}
}
