/*
 * Exercises MainActivity's screen behaviour under Robolectric: launch state, URLs from intents,
 * the splash and offline layers, back navigation, link routing, file picking, activity results,
 * page console logging, cookie flush failure and render-process loss. Field initialisers build a
 * set-up activity and its WebView for each test. The helpers take the engine's part by calling the
 * activity's WebViewClient and WebChromeClient directly, then idling the main looper so posted
 * work runs. Two hooks reach below the activity: a CookieManager shadow whose flush throws, and a
 * SecurityManager that turns System.exit into an exception so a restart can be checked.
 */
package com.welsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.resources.AppColors;
import app.resources.AppStrings;
import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final WebView webView = (WebView) ((ViewGroup) activity.findViewById(ViewIds.page_content)).getChildAt(0);

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The WebView engine's part: the page at the loaded URL finished loading. */
	private void pageLoaded() {
		String url = shadowOf(webView).getLastLoadedUrl();
		// Started comes before finished, in the engine's order; idling then runs whatever the
		// activity posts, such as hiding the splash.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
		idle();
	}

	private boolean visible(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void launchShowsSplashOverTheBaseUrlWithTheBannerHidden() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		// With no intent data the activity loads this base URL.
		assertEquals("http://localhost:8080/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(visible(ViewIds.splash_container));
		assertTrue(!visible(ViewIds.content_container) && !visible(ViewIds.banner_view) && !visible(ViewIds.offline_container));
		assertNotNull(shadowOf(webView).getJavascriptInterface("Mister"));
		// Read from Activity's private field, which holds what the activity passed to
		// setTaskDescription.
		ActivityManager.TaskDescription description = ReflectionHelpers.getField(activity, "mTaskDescription");
		assertEquals(activity.getString(AppStrings.app_name), description.getLabel());
		assertEquals(ContextCompat.getColor(activity, AppColors.actionBarBg_system), description.getPrimaryColor());
	}

	@Test
	public void launchAndNewIntentsLoadTheirUrl() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/team/7"));
		// A VIEW intent's data URL replaces the base URL at launch; newIntent does the same for a
		// running activity.
		MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		WebView linkedView = (WebView) ((ViewGroup) linked.findViewById(ViewIds.page_content)).getChildAt(0);
		assertEquals("http://localhost:8080/team/7", shadowOf(linkedView).getLastLoadedUrl());

		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/news")));
		assertEquals("http://localhost:8080/news", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void loadedPageHidesTheSplash() {
		pageLoaded();
		assertTrue(!visible(ViewIds.splash_container) && visible(ViewIds.content_container) && !visible(ViewIds.banner_view));
		// isShown also checks ancestors, so the bar counts as hidden if it or any container above
		// it is not visible.
		assertTrue(!activity.findViewById(ViewIds.loading_bar).isShown());
	}

	@Test
	public void backWalksHistoryThenCloses() {
		shadowOf(webView).setCanGoBack(true);
		activity.onBackPressed();
		// With history present, back navigates the WebView once and the activity stays open.
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertTrue(!activity.isFinishing());

		shadowOf(webView).setCanGoBack(false);
		activity.onBackPressed();
		// Without history, back finishes the activity and the banner stays hidden.
		assertTrue(activity.isFinishing() && !visible(ViewIds.banner_view));
	}

	@Test
	public void failedPageShowsOfflineScreenWhoseRetryReloads() {
		WebResourceRequest request = request("http://localhost:8080/");
		WebResourceError error = new WebResourceError() {
			public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
			public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
		};
		shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
		idle();
		assertTrue(visible(ViewIds.offline_container));
		// Being visible is not enough: the offline layer must also be the topmost visible layer
		// under the retry button.
		assertEquals(activity.findViewById(ViewIds.offline_container), drawnAtRetry());

		activity.findViewById(ViewIds.offline_retry).performClick();
		// Retry reloads the current page; the next finished load hides the offline layer.
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		pageLoaded();
		assertTrue(!visible(ViewIds.offline_container));
	}

	/** The topmost shown layer of the main layout at the retry button's centre: what the user sees there. */
	private View drawnAtRetry() {
		View retry = activity.findViewById(ViewIds.offline_retry);
		ViewGroup layers = (ViewGroup) activity.findViewById(ViewIds.splash_container).getParent();
		int[] at = new int[2];
		int[] origin = new int[2];
		// Both positions are window coordinates. Subtracting the parent's origin puts the retry
		// centre in the parent's space, which getHitRect uses. Example: retry at (100, 400), sized
		// 200 by 80, with the parent at (0, 56), gives the point (200, 384).
		retry.getLocationInWindow(at);
		layers.getLocationInWindow(origin);
		android.graphics.Rect bounds = new android.graphics.Rect();
		// Children are walked from last to first because later children draw on top, so the first
		// visible hit is what shows.
		for (int i = layers.getChildCount() - 1; i >= 0; i--) {
			View layer = layers.getChildAt(i);
			layer.getHitRect(bounds);
			if (layer.getVisibility() == View.VISIBLE && bounds.contains(at[0] - origin[0] + retry.getWidth() / 2, at[1] - origin[1] + retry.getHeight() / 2)) {
				return layer;
			}
		}
		// null means no visible layer covers the retry centre.
		return null;
	}

	@Test
	public void otherHostsOpenOutsideThePage() {
		// The same host stays in the WebView (false). Another host is taken over (true) and opened
		// in a Custom Tab, which the session extra marks.
		assertTrue(!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://localhost:8080/league")));
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("https://example.org/rules")));
		Intent tab = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("https://example.org/rules"), tab.getData());
		assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

		// A non-web scheme opens as a plain ACTION_VIEW intent, without the Custom Tabs session
		// extra.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("mailto:help@example.org")));
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertTrue(!mail.hasExtra("android.support.customtabs.extra.SESSION"));
	}

	private static WebResourceRequest request(final String url) {
		// A main-frame GET with a user gesture, shaped like a tapped link.
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return true; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return true; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
		};
	}

	@Test
	public void pickedFilesReachThePageThroughTheActivityResult() {
		// The array lets the lambda store the result, since a lambda can only capture effectively
		// final locals.
		final Uri[][] picked = new Uri[1][];
		WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] {"image/*"}; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
		};
		ValueCallback<Uri[]> callback = value -> picked[0] = value;
		// Returning true means the app takes charge of the callback and must answer it later.
		assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, params));

		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The result's data URI reaches the chooser callback as a one-element array.
		shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
		assertEquals(Uri.parse("content://photos/1"), picked[0][0]);
	}

	@Test
	public void rankingsResultWithoutDataIsDropped() {
		final Intent[] received = new Intent[1];
		((BaseApplication) activity.getApplication()).getRankingsIntegration().setResultHandler(data -> {
			received[0] = data;
			return kotlin.Unit.INSTANCE;
		});
		// onActivityResult is protected, so it is called by reflection. Request code 23934 reaches
		// the rankings handler, as the second call shows, and null data is not passed on.
		ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
				ReflectionHelpers.ClassParameter.from(int.class, 23934),
				ReflectionHelpers.ClassParameter.from(int.class, android.app.Activity.RESULT_OK),
				ReflectionHelpers.ClassParameter.from(Intent.class, null));
		assertEquals(null, received[0]);
		Intent data = new Intent().putExtra("PARAM_USER_ID", 5L);
		ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
				ReflectionHelpers.ClassParameter.from(int.class, 23934),
				ReflectionHelpers.ClassParameter.from(int.class, android.app.Activity.RESULT_OK),
				ReflectionHelpers.ClassParameter.from(Intent.class, data));
		assertEquals(data, received[0]);
	}

	@Test
	public void pageConsoleIsLoggedUnderThePagesTagWhileEnabled() throws Exception {
		Object debug = shadowOf(webView).getJavascriptInterface("Debug");
		// The Debug interface's setter is found and called by reflection, by name.
		java.lang.reflect.Method setLogging = debug.getClass().getMethod("setJsConsoleLogging", String.class);
		ConsoleMessage message = new ConsoleMessage("score 12", "http://localhost:8080/app.js", 3, ConsoleMessage.MessageLevel.LOG);

		setLogging.invoke(debug, "{\"enableLogs\":true,\"logTag\":\"Game\",\"callback\":\"logged\"}");
		idle();
		assertEquals("logged(null, null)", shadowOf(webView).getLastEvaluatedJavascript());
		assertTrue(shadowOf(webView).getWebChromeClient().onConsoleMessage(message));
		// Logged under the tag the page chose, as "message (source:line)"; returning true marks
		// the message as handled.
		assertEquals("score 12 (http://localhost:8080/app.js:3)", ShadowLog.getLogsForTag("Game").get(0).msg);

		setLogging.invoke(debug, "{\"enableLogs\":false}");
		// With logging off, false leaves the WebView's default handling in place and nothing new
		// is logged.
		assertTrue(!shadowOf(webView).getWebChromeClient().onConsoleMessage(message));
		assertEquals(1, ShadowLog.getLogsForTag("Game").size());
	}

	/** CookieManager whose flush fails, as it can while the WebView's storage is unavailable. */
	@Implements(CookieManager.class)
	public static class FailingCookieManager {
		/**
		 * getInstance returns this one instance every time, so the activity's flush reaches the
		 * throwing override.
		 */
		private static final CookieManager FAILING = new RoboCookieManager() {
			@Override
			public void flush() {
				throw new IllegalStateException("storage unavailable");
			}
		};

		@Implementation
		protected static CookieManager getInstance() {
			return FAILING;
		}
	}

	@Test
	@Config(shadows = FailingCookieManager.class)
	public void pauseFlushFailureIsTrackedNotThrown() {
		// The pause must return normally; the flush error shows up instead as an app_exception
		// analytics event carrying its message.
		controller.pause();
		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
		android.util.Pair<String, android.os.Bundle> last = analytics.getLoggedEvents().get(analytics.getLoggedEvents().size() - 1);
		assertEquals("app_exception", last.first);
		assertEquals("storage unavailable", last.second.getString("message"));
	}

	@Test
	@SuppressWarnings("removal")
	public void renderProcessLossRestartsTheAppInANewTask() {
		SecurityManager previous = System.getSecurityManager();
		// checkExit turns System.exit into an exception so the JVM keeps running and the status
		// can be checked; checkPermission allows everything else, including restoring the old
		// manager.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
			@Override public void checkPermission(Permission perm) { }
		});
		try {
			shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, new RenderProcessGoneDetail() {
				public boolean didCrash() { return true; }
				public int rendererPriorityAtExit() { return 0; }
			});
			// Reached only if onRenderProcessGone returns without calling exit.
			fail("the process should exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Restoring in finally keeps the throwing checkExit away from later tests.
			System.setSecurityManager(previous);
		}
		// Before exiting, the activity starts a fresh MainActivity with NEW_TASK and CLEAR_TASK so
		// the relaunch replaces the old task, and it finishes itself.
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
		assertTrue(activity.isFinishing());
	}
}
