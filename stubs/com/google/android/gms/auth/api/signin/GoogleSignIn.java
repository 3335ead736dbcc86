/** Stand-in for Google Sign-In, which can't be had here: nobody is signed in, and the sign-in screen answers cancelled, unless a test's own call signs an account in. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

	private static GoogleSignInAccount signedInAccount;

	private GoogleSignIn() {
	}

	/** The account signed in on this device, or null. */
	public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
		return signedInAccount;
	}

	public static GoogleSignInClient getClient(Activity activity) {
		return new GoogleSignInClient(activity);
	}

	/** Reads the sign-in screen's result: the account signed in by then, else cancelled. */
	public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		// The intent is ignored; the SDK reads the sign-in result from it.
		if (signedInAccount == null) {
			return Tasks.forException(new Exception("Sign-in was cancelled"));
		}
		return Tasks.forResult(signedInAccount);
	}

	/** Stands for the user finishing the sign-in screen (null: signing out); only a test calls it. */
	public static synchronized void setSignedInAccount(GoogleSignInAccount account) {
		signedInAccount = account;
	}
}
