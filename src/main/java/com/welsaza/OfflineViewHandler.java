package com.welsaza;

import android.view.View;

import app.resources.OfflineScreenHost;
import app.resources.WebViewHost;

/**
 * Both callbacks have empty bodies, so online and offline changes leave the container and retry
 * views untouched.
 */
public class OfflineViewHandler implements OfflineScreenHost.OfflineScreenCallbacks {

	private final WebViewHost controller;

	private final View offlineContainer;

	private final View offlineRetry;

	OfflineViewHandler(WebViewHost controller, View offlineContainer, View offlineRetry) {
		this.controller = controller;
		this.offlineContainer = offlineContainer;
		this.offlineRetry = offlineRetry;
	}

	@Override
	public void onOnline() {
	}

	@Override
	public void onOffline(String url) {
	}
}
