/*
 * Stand-in for the Facebook SDK, which can't be had here: a Graph API response.
 */
package com.facebook;

public class GraphResponse {
	private final FacebookException error;

	GraphResponse(FacebookException error) {
		this.error = error;
	}

	/** The request's error, or null when it succeeded. */
	public FacebookException getError() {
		return error;
	}
}
