/*
 * Stand-in for the Adjust SDK, which can't be had here: the settings Adjust starts with.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
	public static final String ENVIRONMENT_PRODUCTION = "production";

	final String appToken;
	final String environment;

	/**
	 * The context is dropped here; the real AdjustConfig keeps it.
	 */
	public AdjustConfig(Context context, String appToken, String environment) {
		this.appToken = appToken;
		this.environment = environment;
	}
}
