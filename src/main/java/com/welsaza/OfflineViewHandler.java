package com.welsaza;

import android.view.View;

import app.resources.OfflineScreenHost;
import app.resources.WebViewHost;

/**
 * Offline shows the container over the page, and its retry reloads the page; online hides it.
 */
public class OfflineViewHandler implements OfflineScreenHost.OfflineScreenCallbacks {

	private final WebViewHost controller;

	private final View offlineContainer;

	private final View offlineRetry;

	OfflineViewHandler(WebViewHost controller, View offlineContainer, View offlineRetry) {
		this.controller = controller;
		this.offlineContainer = offlineContainer;
		this.offlineRetry = offlineRetry;
		offlineRetry.setOnClickListener(v -> controller.reload());
	}

	@Override
	public void onOnline() {
		offlineContainer.post(() -> offlineContainer.setVisibility(View.GONE));
	}

	@Override
	public void onOffline(String url) {
		// The page asks from its bridge thread, so the change is posted to the main thread.
		offlineContainer.post(() -> offlineContainer.setVisibility(View.VISIBLE));
	}
}
