/*
 * Stand-in for the Facebook SDK, which can't be had here: the login flow. There is no Facebook app or server to log in
 * with: a login succeeds with the current token when a test's own call set one
 * (AccessToken.setCurrentAccessToken), and is cancelled otherwise. Like a real login, the answer
 * arrives as an activity result through the CallbackManager, on the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
	private static final int LOGIN_REQUEST_CODE = 64206;
	private static final LoginManager instance = new LoginManager();

	private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

	private LoginManager() {
	}

	/** The one LoginManager. */
	public static LoginManager getInstance() {
		return instance;
	}

	public void setLoginBehavior(LoginBehavior loginBehavior) {
		this.loginBehavior = loginBehavior;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
			AccessToken token = AccessToken.getCurrentAccessToken();
			if (resultCode == Activity.RESULT_OK && token != null) {
				callback.onSuccess(new LoginResult(token));
			} else {
				callback.onCancel();
			}
		});
	}

	/** Logs in with the given read permissions. */
	public void logInWithReadPermissions(ActivityResultRegistryOwner owner, final CallbackManager callbackManager, Collection<String> permissions) {
		// No login screen starts, and the permissions, the owner and the set behavior are ignored,
		// unlike the real login flow.
		final int resultCode = AccessToken.getCurrentAccessToken() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		new Handler(Looper.getMainLooper()).post(() -> callbackManager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, null));
	}

	/** Logs out: there is no current token afterwards. */
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
