/*
 * Turns incoming Firebase messages into notifications that open MainActivity when tapped. A
 * message with a notification payload uses that payload's title and body. A data-only message
 * reads title, text and url from the data map. In both cases the URL falls back to UrlProvider's
 * default. showNotification puts the chosen URL into an intent as its data, wraps it in a one-shot
 * immutable PendingIntent and posts the notification. urlProvider is set in onCreate, before any
 * message is handled.
 */
package com.welsaza.services.messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welsaza.BaseApplication;
import com.welsaza.MainActivity;

import java.util.Random;

import config.UrlProvider;

import tracking.Logger;

import app.resources.AppStrings;
import app.resources.DrawableIds;

public class MisterFirebaseMessagingService extends FirebaseMessagingService {

	private UrlProvider urlProvider;

	private void showRemoteNotification(RemoteMessage.Notification notification, String url) {
		// URL precedence: the data payload's url first, then notification.getLink() when non-null, then
		// the default URL.
		if (url == null) {
			if (notification.getLink() != null) {
				url = notification.getLink().toString();
			} else {
				url = urlProvider.getDefaultUrl();
			}
		}
		showNotification(notification.getTitle(), notification.getBody(), url);
	}

	private void showNotification(final String title, final String text, final String url) {
		Logger.log("Creating notification - url: " + url + " - title: " + title + " - text: " + text);

		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// MainActivity reads the URL as the intent's data. With SINGLE_TOP, a MainActivity already
		// at the top of the stack receives it through onNewIntent instead of a new instance being
		// created.
		intent.setData(Uri.parse(url));

		// The same random number serves as both the PendingIntent request code and the
		// notification id.
		int randomCode = new Random().nextInt();

		// ONE_SHOT lets the PendingIntent fire only once, and IMMUTABLE stops its intent from
		// being filled in by whoever sends it.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, randomCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

		// On Android 8 and later, a notification is shown only if a channel with this id exists.
		String channelId = getString(AppStrings.notification_channel_id);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// BigTextStyle lets long text expand past a single line, and auto-cancel removes the
		// notification once it is tapped.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
				.setSmallIcon(DrawableIds.ic_stat_128_white)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setContentIntent(pendingIntent);

		final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(randomCode, notificationBuilder.build());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		urlProvider = ((BaseApplication) getApplication()).getUrlWrapper();
	}

	/**
	 * Called when message is received.
	 *
	 * @param message Remote message that has been received.
	 */
	@Override
	public void onMessageReceived(final RemoteMessage message) {
		Logger.log("Received new notification from: " + message.getFrom());

		// A notification payload takes precedence, so any title and text in the data map are
		// ignored on this path.
		if (message.getNotification() != null) {
			showRemoteNotification(message.getNotification(), message.getData().get("url"));
		} else {
			// Only this branch is wrapped in try, so a failure while building a data-only
			// notification is logged rather than thrown. Here the default URL is used only when
			// the url key is absent.
			try {
				// Try to show a data notification
				showNotification(
						message.getData().get("title"),
						message.getData().get("text"),
						message.getData().containsKey("url") ? message.getData().get("url") : urlProvider.getDefaultUrl()
				);
			} catch (final Exception e) {
				Logger.logException(e);
			}
		}
	}

	/**
	 * Called with a refreshed messaging token.
	 *
	 * @param token The new token.
	 */
	@Override
	public void onNewToken(final String token) {
		// The token is only logged; this method sends it nowhere.
		Logger.log("Refreshed token: " + token);
	}

}
