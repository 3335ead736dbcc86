/** Stand-in for Firebase Cloud Messaging's message, which can't be had here: the caller builds it from its sender, data and optional notification part. */
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Map;

public class RemoteMessage {

	private final String from;
	private final Map<String, String> data;
	private final Notification notification;

	public RemoteMessage(String from, Map<String, String> data, Notification notification) {
		this.from = from;
		this.data = data;
		this.notification = notification;
	}

	public String getFrom() {
		return from;
	}

	/**
	 * Returns what was passed, null included; the SDK never returns null.
	 */
	public Map<String, String> getData() {
		return data;
	}

	/** The notification part; null for a data-only message. */
	public Notification getNotification() {
		return notification;
	}

	public static class Notification {

		private final String title;
		private final String body;
		private final Uri link;

		public Notification(String title, String body, Uri link) {
			this.title = title;
			this.body = body;
			this.link = link;
		}

		/** The body text. */
		public String getBody() {
			return body;
		}

		/** The link to open, or null. */
		public Uri getLink() {
			return link;
		}

		/** The title. */
		public String getTitle() {
			return title;
		}
	}
}
