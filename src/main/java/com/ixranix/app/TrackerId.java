/*
 * Keys for the per-id trackers cached by AnalyticsApplication.
 */
package com.ixranix.app;

public enum TrackerId {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
