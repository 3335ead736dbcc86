/** Stand-in for Google Sign-In's client, which can't be had here: gives the intent of the sign-in screen. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {

	private final Activity activity;

	GoogleSignInClient(Activity activity) {
		this.activity = activity;
	}

	/** Opens the sign-in screen in this app; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.getPackageName());
	}
}
