/*
 * Stand-in for the Google Mobile Ads ad request builder.
 */
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class d_2 {
	private final Set<String> testDevices = new LinkedHashSet<String>();

	/** Adds a test device id. */
	public d_2 b(String deviceId) {
		testDevices.add(deviceId);
		return this;
	}

	/** Builds the request. */
	public b_2 a() {
		return new b_2(new LinkedHashSet<String>(testDevices));
	}
}
