/*
 * Drives the app's JavaScript bridge object, added to the page's WebView under the name "Mister",
 * the way page script would call it. Each test checks the value a call returns, the script the app
 * evaluates back into the page, or the views and intents the call leaves behind. JUnit makes a new
 * instance for each test, so the field initializers build a fresh MainActivity every time and
 * reach the bridge through the first child of page_content. Tests idle the main looper before they
 * read results, because the bridge's answers can be queued there. The Facebook and billing stubs
 * keep static state, and reset clears that state after each test.
 */
package com.welsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsaza.webengine.js.MisterJSInterface;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.AppStrings;
import resources.ViewIds;

/** The page's calls on the "Mister" bridge, as page script makes them. */
@RunWith(RobolectricTestRunner.class)
public class MisterBridgeTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final WebView webView = (WebView) ((ViewGroup) activity.findViewById(ViewIds.page_content)).getChildAt(0);
	private final MisterJSInterface mister = (MisterJSInterface) shadowOf(webView).getJavascriptInterface("Mister");

	/**
	 * Runs all queued main-thread work, then returns the last script the app evaluated in the
	 * page, or null if none has been evaluated yet. It does not clear that record, so a later call
	 * that evaluates nothing new still returns the earlier script.
	 */
	private String pageHeard() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(webView).getLastEvaluatedJavascript();
	}

	@After
	public void reset() {
		// Static state in the stubs outlives a single test. This puts the token and the purchase
		// switch back to their defaults, and acceptPurchasesForTest(false) also empties the owned
		// purchases.
		AccessToken.setCurrentAccessToken(null);
		BillingClient.acceptPurchasesForTest(false);
	}

	@Test
	public void facebookLoginIsCancelledWithoutAnAccountAndLogoutRevokesTheToken() {
		mister.openFacebookLogin();
		// With no current token the stub login is cancelled, so nothing reaches the page.
		assertNull(pageHeard());

		AccessToken.setCurrentAccessToken(new AccessToken("fb-token"));
		mister.openFacebookLogin();
		assertEquals("facebookLoginCallback('fb-token')", pageHeard());

		mister.FacebookLogout();
		assertEquals("facebookLogoutCallback(true)", pageHeard());
		assertNull(AccessToken.getCurrentAccessToken());
	}

	@Test
	public void versionAndDebugInformationDescribeTheApp() throws Exception {
		String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		assertEquals(version, mister.getVersion());
		assertEquals("1.0", version);
		assertTrue(mister.debugInformation().startsWith("App: com.welsaza 1.0\nDevice: "));
	}

	@Test
	public void closeSplashShowsThePage() {
		mister.closeSplash();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(ViewIds.splash_container).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(ViewIds.content_container).getVisibility());
	}

	@Test
	public void unpaidPurchaseIsRefused() {
		// Purchases are refused by default, since reset passes false. The stub answers
		// BILLING_UNAVAILABLE, so the page hears purchaseError with the product id and the stub's
		// message.
		assertFalse(mister.launchTwoStepAppPurchase("coins", "Coins", "0.99"));
		assertEquals("purchaseError(\"coins\", \"Billing is unavailable\")", pageHeard());
	}

	@Test
	public void purchaseIsPendingUntilConsumed() {
		BillingClient.acceptPurchasesForTest(true);
		assertTrue(mister.launchTwoStepAppPurchase("coins", "Coins", "0.99"));
		// The order id is "GPA." followed by a random UUID from the stub, so the check uses a
		// pattern and not a fixed string.
		assertTrue(pageHeard().matches("purchaseSuccessful\\(\"Purchased\", \"GPA\\.[-0-9a-f]+\", \"coins\"\\)"));

		mister.listPendingPurchases();
		String pending = pageHeard();
		// Passing pending as the message shows the actual script when the check fails. Each
		// purchase's JSON appears as a quoted string inside the list, hence the quote before the
		// brace.
		assertTrue(pending, pending.startsWith("listPendingPurchasesCallback('[\"{") && pending.contains("coins"));

		mister.consume("coins");
		// Idling here lets the consume answer land before the list is read again, so the second
		// listing sees an empty store.
		pageHeard();
		mister.listPendingPurchases();
		assertEquals("listPendingPurchasesCallback('[]')", pageHeard());
	}

	@Test
	public void shareDialogCarriesSubjectAndFormattedText() {
		mister.openShareDialog("My team", "Join my league", "http://localhost:8080/join/1");
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My team", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The expected text is the share_format resource filled with the message and the link, so
		// the check follows the resource and not a literal.
		assertEquals(activity.getString(AppStrings.share_format, "Join my league", "http://localhost:8080/join/1"),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void logEventDoubleReachesAnalytics() {
		mister.logEventDouble("level_up", "3.5");
		shadowOf(Looper.getMainLooper()).idle();
		List<Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
		// Only the last logged event is checked, so any events logged earlier do not matter. The
		// string "3.5" must arrive as a double under the key "value".
		Pair<String, android.os.Bundle> last = events.get(events.size() - 1);
		assertEquals("level_up", last.first);
		assertEquals(3.5, last.second.getDouble("value"), 0);
	}

	@Test
	public void offlineScreenShowsAndHidesOnRequest() {
		mister.showOfflineScreen("No connection");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(ViewIds.offline_container).getVisibility());
		mister.hideOfflineScreen();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(ViewIds.offline_container).getVisibility());
	}
}
