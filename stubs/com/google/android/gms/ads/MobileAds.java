/** Stand-in for the Google Mobile Ads SDK, which can't be had here: its start-up call. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

	private static boolean initialized;

	private MobileAds() {
	}

	/** Starts the SDK once per process; ads load whether or not it was started, as with the SDK. */
	public static void initialize(Context context) {
		initialized = true;
	}
}
