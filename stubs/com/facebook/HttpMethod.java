/*
 * Stand-in for the Facebook SDK, which can't be had here.
 */
package com.facebook;

public enum HttpMethod {
	GET,
	POST,
	DELETE
}
