/*
 * Stand-in for the Facebook SDK, which can't be had here: app-event logging. It counts the app's activations, which is all
 * the app tells it.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
	private static int activations;

	private AppEventsLogger() {
	}

	public static synchronized void activateApp(Application application) {
		activations++;
	}

	public static synchronized int getActivations() {
		return activations;
	}
}
