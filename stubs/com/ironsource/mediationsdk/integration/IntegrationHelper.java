/** Stand-in for the IronSource SDK, which can't be had here: the integration check, which logs what it finds, as the SDK's does. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

public final class IntegrationHelper {

	private static final String TAG = "IntegrationHelper";

	private IntegrationHelper() {
	}

	public static void validateIntegration(Activity activity) {
		String appKey = IronSource.getAppKey();
		if (appKey == null || appKey.isEmpty()) {
			Log.e(TAG, "IronSource - NOT VERIFIED: the app key is missing, init was not called");
		} else {
			Log.i(TAG, "IronSource - VERIFIED in " + activity.getClass().getSimpleName() + " with app key " + appKey);
		}
	}
}
