/*
 * Stand-in for the Facebook SDK, which can't be had here: an access token. There is no current token unless a test's own
 * call sets one.
 */
package com.facebook;

public class AccessToken {
	private static AccessToken current;

	private final String token;

	/**
	 * Only the token text here; the real constructor also takes app and user ids among others.
	 */
	public AccessToken(String token) {
		this.token = token;
	}

	/** The current token, or null when nobody is logged in. */
	public static synchronized AccessToken getCurrentAccessToken() {
		return current;
	}

	public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	/** The token's text. */
	public String getToken() {
		return token;
	}
}
