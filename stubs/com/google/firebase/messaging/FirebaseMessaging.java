/** Stand-in for Firebase Cloud Messaging, which can't be had here: issues this install's token and keeps its topics. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class FirebaseMessaging {

	private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

	private static FirebaseMessaging instance;

	// Made once on this machine and kept for the life of the process.
	private final String token = UUID.randomUUID().toString();

	private final Set<String> topics = new LinkedHashSet<>();

	private FirebaseMessaging() {
	}

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	public Task<String> getToken() {
		return Tasks.forResult(token);
	}

	public Task<Void> subscribeToTopic(String topic) {
		if (!TOPIC_NAME.matcher(topic).matches()) {
			return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
		}
		synchronized (topics) {
			topics.add(topic);
		}
		// Done at once; the SDK's task completes only after the server answers.
		return Tasks.forResult(null);
	}

	public Task<Void> unsubscribeFromTopic(String topic) {
		if (!TOPIC_NAME.matcher(topic).matches()) {
			return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
		}
		synchronized (topics) {
			topics.remove(topic);
		}
		return Tasks.forResult(null);
	}

	/** The topics this install is subscribed to. */
	public Set<String> getTopics() {
		synchronized (topics) {
			return new LinkedHashSet<>(topics);
		}
	}
}
