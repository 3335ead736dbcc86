/*
 * Stand-in for the Facebook SDK, which can't be had here: a Graph API request. With no Graph server here, only the request
 * that revokes the current token's permissions (DELETE me/permissions) is served; it succeeds for
 * the current token and fails for any other. Other requests fail. The answer comes on the main
 * thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private final Callback callback;

	/**
	 * The parameters are dropped; the real request sends them.
	 */
	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/** Sends the request; the callback hears the response. */
	public void executeAsync() {
		final FacebookException error;
		if (httpMethod != HttpMethod.DELETE || !"me/permissions".equals(graphPath)) {
			error = new FacebookException("Unsupported request: " + httpMethod + " " + graphPath);
		} else if (accessToken != AccessToken.getCurrentAccessToken()) {
			error = new FacebookException("Invalid access token");
		} else {
			error = null;
		}
		new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(new GraphResponse(error)));
	}
}
