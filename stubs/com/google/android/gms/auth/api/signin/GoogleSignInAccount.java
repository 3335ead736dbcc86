/** Stand-in for Google Sign-In's account, which can't be had here: the signed-in user's details as they were given. */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.Set;

/**
 * Holds the account fields as the constructor receives them and returns them unchanged. Scopes are
 * plain strings here, whereas Google Sign-In's account gives them as Scope objects.
 */
public class GoogleSignInAccount {

	private final String id;
	private final String idToken;
	private final String email;
	private final String displayName;
	private final String familyName;
	private final String givenName;
	private final Uri photoUrl;
	private final Set<String> requestedScopes;
	private final Set<String> grantedScopes;
	private final long expirationTimeMillis;
	private final String serverAuthCode;

	public GoogleSignInAccount(String id, String idToken, String email, String displayName, String familyName, String givenName,
			Uri photoUrl, Set<String> requestedScopes, Set<String> grantedScopes, long expirationTimeMillis, String serverAuthCode) {
		this.id = id;
		this.idToken = idToken;
		this.email = email;
		this.displayName = displayName;
		this.familyName = familyName;
		this.givenName = givenName;
		this.photoUrl = photoUrl;
		this.requestedScopes = requestedScopes;
		this.grantedScopes = grantedScopes;
		this.expirationTimeMillis = expirationTimeMillis;
		this.serverAuthCode = serverAuthCode;
	}

	public String getId() {
		return id;
	}

	public String getIdToken() {
		return idToken;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getFamilyName() {
		return familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public Uri getPhotoUrl() {
		return photoUrl;
	}

	public Set<String> getRequestedScopes() {
		return requestedScopes;
	}

	public Set<String> getGrantedScopes() {
		return grantedScopes;
	}

	/** Whether the sign-in's expiry time has passed. */
	public boolean isExpired() {
		return System.currentTimeMillis() >= expirationTimeMillis;
	}

	public String getServerAuthCode() {
		return serverAuthCode;
	}
}
