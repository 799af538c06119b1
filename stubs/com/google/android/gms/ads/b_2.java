/*
 * Stand-in for the Google Mobile Ads ad request: holds the test device ids it was built with.
 */
package com.google.android.gms.ads;

import java.util.Set;

public final class b_2 {
	/** Test device id of the emulator. */
	public static final String a = "EMULATOR";

	final Set<String> testDevices;

	b_2(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	@Override
	public String toString() {
		return "AdRequest" + testDevices;
	}
}
