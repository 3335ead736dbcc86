/*
 * Tests the Firebase, PlayServices and Mister JavaScript bridges on MainActivity's WebView. Each
 * test calls a bridge object directly with the JSON the page would send, then checks both SDK
 * state (analytics events, user properties, topics, the signed-in account) and the script the app
 * last evaluated in the page. Callbacks are answered as name(error, data) with JSON arguments.
 * start() builds a fully set-up activity and keeps its WebView for lastScript(), which idles the
 * main looper first so posted scripts have run. The signed-in account is cleared after each test,
 * because GoogleSignIn keeps it in static state.
 */
package com.welsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welsaza.firebase_integration.FirebaseJsInterface;
import com.welsaza.play_services_integration.PlayServicesJsInterface;
import com.welsaza.webengine.js.MisterJSInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAndPlayServicesBridgesTest {

	private WebView webView;

	private static WebView webViewOf(Activity activity) {
		// The WebView is expected as the first child of page_content.
		return (WebView) ((ViewGroup) activity.findViewById(ViewIds.page_content)).getChildAt(0);
	}

	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = webViewOf(activity);
		return activity;
	}

	private String lastScript() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(webView).getLastEvaluatedJavascript();
	}

	@After
	public void signOut() {
		// A leftover account would let the next test skip the sign-in screen.
		GoogleSignIn.setSignedInAccount(null);
	}

	@Test
	public void getFirebaseTokenIsEmptyUntilTheTokenTaskCompletes() throws Exception {
		// The bridge keeps the token in a static field, which an earlier test's app may have filled.
		Field token = Class.forName("com.welsaza.webengine.js.FirebaseInterface").getDeclaredField("token");
		token.setAccessible(true);
		token.set(null, "");
		// Only create() is run, so the token task's completion has not run yet on the main looper
		// and the first read sees the reset empty value.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		MisterJSInterface mister = (MisterJSInterface) shadowOf(webViewOf(activity)).getJavascriptInterface("Mister");

		assertEquals("", mister.getFirebaseToken());
		// Idling runs the token task's completion, which stores the token that the bridge then
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), mister.getFirebaseToken());
	}

	@Test
	public void firebaseCallsReachAnalyticsAndTopicsAndAnswerTheirCallbacks() {
		MainActivity activity = start();
		FirebaseJsInterface firebase = (FirebaseJsInterface) shadowOf(webView).getJavascriptInterface("Firebase");
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);

		firebase.logEvent("{\"eventName\":\"level_up\",\"params\":{\"level\":3,\"mode\":\"cup\"},\"callback\":\"onLogged\"}");
		List<Pair<String, Bundle>> events = analytics.getLoggedEvents();
		// The newest event is last; earlier entries may come from the app's own start-up.
		Pair<String, Bundle> event = events.get(events.size() - 1);
		assertEquals("level_up", event.first);
		// JSON numbers are put into the Bundle as doubles, so level 3 is read back as 3.0.
		assertEquals(3.0, event.second.getDouble("level"), 0);
		assertEquals("cup", event.second.getString("mode"));
		assertEquals("onLogged(null, null)", lastScript());

		firebase.setUserId("{\"id\":\"u-7\",\"callback\":\"onUserId\"}");
		assertEquals("u-7", analytics.getUserId());
		assertEquals("onUserId(null, null)", lastScript());

		firebase.setUserProperties("{\"params\":{\"team\":\"Reds\"},\"callback\":\"onProperties\"}");
		assertEquals("Reds", analytics.getUserProperties().get("team"));
		assertEquals("onProperties(null, null)", lastScript());

		firebase.subscribeToTopic("{\"topicName\":\"news\",\"callback\":\"onSubscribed\"}");
		assertEquals("onSubscribed(null, null)", lastScript());
		assertTrue(FirebaseMessaging.getInstance().getTopics().contains("news"));
		firebase.unsubscribeFromTopic("{\"topicName\":\"news\",\"callback\":\"onUnsubscribed\"}");
		assertEquals("onUnsubscribed(null, null)", lastScript());
		assertFalse(FirebaseMessaging.getInstance().getTopics().contains("news"));

		// A JSON null is dropped without an event.
		int logged = analytics.getLoggedEvents().size();
		firebase.logEvent("null");
		assertEquals(logged, analytics.getLoggedEvents().size());
	}

	@Test
	public void aRefusedTopicAnswersItsCallbackWithTheError() {
		start();
		FirebaseJsInterface firebase = (FirebaseJsInterface) shadowOf(webView).getJavascriptInterface("Firebase");

		// A name with a space is refused; the error text reaches the callback as the first
		// argument, with null data.
		firebase.subscribeToTopic("{\"topicName\":\"two words\",\"callback\":\"onSubscribed\"}");

		assertEquals("onSubscribed(\"Invalid topic name: two words\", null)", lastScript());
	}

	@Test
	public void authenticateAnswersTheSignInScreensResultThroughTheSessionStore() {
		MainActivity activity = start();
		PlayServicesJsInterface playServices = (PlayServicesJsInterface) shadowOf(webView).getJavascriptInterface("PlayServices");
		// The sign-in screen must be started with the session store's request code, or its result
		// would not find its way back to the callback.
		int requestCode = ((BaseApplication) activity.getApplication()).getSessionStore().getRequestCode();

		playServices.authenticate("{\"callback\":\"onAuth\"}");
		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, signIn.requestCode);
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
		// RESULT_CANCELED is answered as the error "Sign-in was cancelled".
		assertEquals("onAuth(\"Sign-in was cancelled\", null)", lastScript());

		playServices.authenticate("{\"callback\":\"onAuth\"}");
		signIn = shadowOf(activity).getNextStartedActivityForResult();
		GoogleSignIn.setSignedInAccount(new GoogleSignInAccount("42", "id-token", "ann@example.com", "Ann Lee", "Lee", "Ann",
				null, Set.of("email"), Set.of("email"), Long.MAX_VALUE, null));
		// With an account set before the result arrives, RESULT_OK answers with that account as
		// JSON.
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
		String account = "{\"id\":\"42\",\"idToken\":\"id-token\",\"email\":\"ann@example.com\",\"displayName\":\"Ann Lee\","
				+ "\"familyName\":\"Lee\",\"givenName\":\"Ann\",\"requestedScopes\":[\"email\"],\"grantedScopes\":[\"email\"],\"isExpired\":false}";
		// The account JSON is compared as a string, so its field order must match.
		assertEquals("onAuth(null, " + account + ")", lastScript());

		// Once signed in, the account is answered without the sign-in screen.
		playServices.authenticate("{\"callback\":\"onAuthAgain\"}");
		// No sign-in screen is started this time; the stored account answers the callback at once.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("onAuthAgain(null, " + account + ")", lastScript());
	}
}
