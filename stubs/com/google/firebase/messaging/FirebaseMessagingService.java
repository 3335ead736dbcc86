/** Stand-in for Firebase Cloud Messaging's service, which can't be had here: the app's subclass hears the messages and tokens handed to it. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

	/** Called with each message delivered to the app; a subclass handles it. */
	public void onMessageReceived(RemoteMessage message) {
	}

	/** Called with a new messaging token; a subclass handles it. */
	public void onNewToken(String token) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Messages are handed to the service, not bound to it.
		return null;
	}
}
