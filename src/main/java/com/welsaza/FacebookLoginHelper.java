/*
 * Drives Facebook login and logout for the web page and reports the results back through
 * JsCallbacks. login registers a callback on the LoginManager and then asks for the email read
 * permission through the current activity. The result arrives only if the activity forwards
 * onActivityResult here, so that the CallbackManager can dispatch it. logOut revokes the app's
 * permissions with an asynchronous Graph DELETE on me/permissions, and the SDK session is cleared
 * only when that request succeeds.
 */
package com.welsaza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welsaza.webengine.js.JsCallbacks;

import java.util.Collections;

import tracking.Logger;

import activity.ActivityProvider;

public class FacebookLoginHelper {

	private final LoginManager loginManager;

	private final CallbackManager callbackManager;

	private final ActivityProvider activityProvider;

	private final JsCallbacks sessionHandler;

	FacebookLoginHelper(
			LoginManager loginManager,
			ActivityProvider activityProvider,
			CallbackManager callbackManager,
			JsCallbacks sessionHandler
	) {
		this.loginManager = loginManager;
		this.activityProvider = activityProvider;
		this.callbackManager = callbackManager;
		this.sessionHandler = sessionHandler;
	}

	public void login() {
		Activity activity = activityProvider.getActivity();
		// The instanceof test also rejects null. The cast below needs an
		// ActivityResultRegistryOwner, which any AppCompatActivity such as MainActivity is.
		if (activity != null && activity instanceof ActivityResultRegistryOwner) {
			// NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back to a web
			// dialog.
			loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
			loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
				// Cancel and error are only logged, so the page hears only of a successful login.
				@Override
				public void onCancel() {
					Logger.log("Canceled Facebook Login");
				}

				@Override
				public void onError(final FacebookException exception) {
					Logger.log("Facebook error");
					Logger.logException(exception);
				}

				@Override
				public void onSuccess(final LoginResult loginResult) {
					final AccessToken accessToken = loginResult.getAccessToken();
					Logger.log("Facebook login success");
					sessionHandler.notifyFacebookLogin(accessToken);
				}
			});
			loginManager.logInWithReadPermissions((ActivityResultRegistryOwner) activity, callbackManager, Collections.singletonList("email"));
		} else {
			Logger.log("Unable to log in with Facebook, activity is not ActivityResultRegistryOwner");
		}
	}

	public void logOut() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// With no current token there is nothing to revoke, so JS is not notified at all.
		if (accessToken == null) return;

		buildRevokeRequest(accessToken).executeAsync();
	}

	private GraphRequest buildRevokeRequest(final AccessToken accessToken) {
		return new GraphRequest(
				accessToken,
				"me/permissions",
				new Bundle(),
				HttpMethod.DELETE,
				new GraphRequest.Callback() {
					@Override
					public void onCompleted(final GraphResponse response) {
						// Success means the response carries no error. JS is told the outcome either way,
						// but logOut() runs only on success.
						final boolean success = response.getError() == null;

						sessionHandler.notifyFacebookLogout(success);

						if (success) {
							loginManager.logOut();
						}
					}
				});
	}

	/**
	 * MainActivity forwards its activity results here; without that call the callbacks registered
	 * in login never fire.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
