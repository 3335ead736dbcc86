/*
 * Stand-in for the Adjust SDK, which can't be had here. With no attribution server it records
 * what it is told: the config it started with and whether the app is in the foreground.
 */
package com.adjust.sdk;

public class Adjust {
	private static AdjustConfig config;
	private static boolean resumed;

	private Adjust() {
	}

	public static synchronized void onCreate(AdjustConfig adjustConfig) {
		config = adjustConfig;
	}

	public static synchronized void onResume() {
		resumed = true;
	}

	public static synchronized void onPause() {
		resumed = false;
	}

	public static synchronized boolean isEnabled() {
		return config != null;
	}

	public static synchronized boolean isResumed() {
		return resumed;
	}
}
