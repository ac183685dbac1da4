// Stand-in for a Google Analytics tracker: it records and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

	/**
	 * Ignored here; the SDK would report uncaught exceptions when enabled.
	 */
	public void enableExceptionReporting(boolean enabled) {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}
}
