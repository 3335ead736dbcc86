/** Stand-in for Firebase Analytics, which can't be had here: records the events, user id and user properties it is told. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

	private static FirebaseAnalytics instance;

	private final List<Pair<String, Bundle>> events = new ArrayList<>();
	private final Map<String, String> userProperties = new HashMap<>();
	private String userId;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public synchronized void logEvent(String name, Bundle params) {
		// Records any name; Firebase drops events whose names are invalid or reserved.
		events.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
	}

	public synchronized void setUserId(String id) {
		userId = id;
	}

	/** A null value clears the property. */
	public synchronized void setUserProperty(String name, String value) {
		if (value == null) {
			userProperties.remove(name);
		} else {
			userProperties.put(name, value);
		}
	}

	/** The logged events, oldest first. */
	public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
		return new ArrayList<>(events);
	}

	public synchronized String getUserId() {
		return userId;
	}

	public synchronized Map<String, String> getUserProperties() {
		return new HashMap<>(userProperties);
	}
}
