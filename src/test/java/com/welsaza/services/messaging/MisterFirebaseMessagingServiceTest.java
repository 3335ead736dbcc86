/*
 * Hands messages straight to the messaging service, created through Robolectric, and checks the
 * notification it posts. The checks cover the channel, the small icon, the title and text, and a
 * tap intent that opens MainActivity with a URL as its data. The tests pin the order in which the
 * URL is chosen: a "url" data entry first, then the notification part's link, then the
 * application's default URL.
 */
package com.welsaza.services.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.welsaza.BaseApplication;
import com.welsaza.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import app.resources.AppStrings;
import app.resources.DrawableIds;

@RunWith(RobolectricTestRunner.class)
public class MisterFirebaseMessagingServiceTest {

	private static final String MATCH_URL = "http://localhost:8080/match/7";

	private MisterFirebaseMessagingService service;

	@Before
	public void startService() {
		service = Robolectric.buildService(MisterFirebaseMessagingService.class).create().get();
	}

	/** Hands the service the message and checks the one notification it posts. */
	private void assertPosted(RemoteMessage message, String title, String text, String url) {
		NotificationManager manager = service.getSystemService(NotificationManager.class);
		// Without this, get(0) could return a notification posted by an earlier call in the same
		// test.
		manager.cancelAll();
		service.onMessageReceived(message);

		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(service.getString(AppStrings.notification_channel_id), notification.getChannelId());
		assertEquals(DrawableIds.ic_stat_128_white, notification.getSmallIcon().getResId());
		assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		// FLAG_ACTIVITY_SINGLE_TOP makes a tap reuse a MainActivity already on top of the task
		// instead of stacking a new one.
		assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		assertEquals(url, tap.getDataString());
	}

	@Test
	public void aNotificationPartOpensTheMessageUrlElseItsLinkElseTheDefaultUrl() {
		Uri link = Uri.parse("http://localhost:8080/news");
		String defaultUrl = ((BaseApplication) service.getApplication()).getUrlWrapper().getDefaultUrl();

		// This message carries both a url entry and a link, and the url entry wins.
		assertPosted(new RemoteMessage("sender", Map.of("url", MATCH_URL), new RemoteMessage.Notification("Goal", "2-1", link)), "Goal", "2-1", MATCH_URL);
		assertPosted(new RemoteMessage("sender", Map.of(), new RemoteMessage.Notification("Goal", "2-1", link)), "Goal", "2-1", link.toString());
		// With neither a url entry nor a link, the tap falls back to the default URL.
		assertPosted(new RemoteMessage("sender", Map.of(), new RemoteMessage.Notification("Goal", "2-1", null)), "Goal", "2-1", defaultUrl);
	}

	@Test
	public void aDataOnlyMessageOpensItsUrlElseTheDefaultUrl() {
		String defaultUrl = ((BaseApplication) service.getApplication()).getUrlWrapper().getDefaultUrl();

		// With no notification part, the title and text come from the data map's "title" and
		// "text" entries.
		assertPosted(new RemoteMessage("sender", Map.of("title", "Kick-off", "text", "Starts now", "url", MATCH_URL), null), "Kick-off", "Starts now", MATCH_URL);
		assertPosted(new RemoteMessage("sender", Map.of("title", "Kick-off", "text", "Starts now"), null), "Kick-off", "Starts now", defaultUrl);
	}

	@Test
	public void aRefreshedTokenIsLogged() {
		service.onNewToken("fresh-token");

		// ShadowLog collects android.util.Log output, so the check looks for this exact message
		// among all the logs.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Refreshed token: fresh-token")));
	}
}
