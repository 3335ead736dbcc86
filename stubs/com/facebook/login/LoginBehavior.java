/*
 * Stand-in for the Facebook SDK, which can't be had here.
 */
package com.facebook.login;

public enum LoginBehavior {
	NATIVE_WITH_FALLBACK
}
