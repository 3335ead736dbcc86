/*
 * Drives the app's ad bridges the way page script does: it fetches the "Mister", "AdMob" and
 * "IronSource" JavaScript interface objects registered on MainActivity's WebView, calls their
 * methods directly, and reads back the scripts the app evaluates in the page. PageWebView records
 * each evaluated script in a list. page() idles the main looper and then drains that list, so each
 * assertion sees only the scripts produced since the previous drain. Field initialisers build a
 * fresh activity for every test, and startHeard drops whatever the launch sent. SDK state is
 * checked through IronSource's static getters.
 */
package com.welsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.welsaza.admob_integration.AdMobJsInterface;
import com.welsaza.ironsource_integration.IronSourceJsInterface;
import com.welsaza.webengine.js.MisterJSInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import app.ads.ironsource.AdsErrors;
import resources.ViewIds;

/** The page's ad calls on the "Mister", "AdMob" and "IronSource" objects, as page script makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsBridgesTest.PageWebView.class)
public class AdsBridgesTest {

	/** Keeps every script the app evaluates in the page. */
	@Implements(WebView.class)
	public static class PageWebView extends ShadowWebView {
		/**
		 * The list belongs to the shadow of this one WebView; page() reaches it through
		 * Shadow.extract.
		 */
		final List<String> scripts = new ArrayList<>();

		@Implementation
		@Override
		protected void evaluateJavascript(String script, ValueCallback<String> callback) {
			scripts.add(script);
			// Calling through keeps ShadowWebView's own last-script bookkeeping working alongside
			// this list.
			super.evaluateJavascript(script, callback);
		}
	}

	/**
	 * setup() takes the activity through create, start and resume, so the WebView, its interfaces
	 * and IronSource's resumed state all exist before the fields below read them; JUnit runs these
	 * initialisers again for each test method.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	/**
	 * The WebView is expected as the first child of the page_content container.
	 */
	private final WebView webView = (WebView) ((ViewGroup) activity.findViewById(ViewIds.page_content)).getChildAt(0);
	/**
	 * This is the same object the app registered under the name page script uses, so calls on it
	 * reach the app as page calls would.
	 */
	private final MisterJSInterface mister = (MisterJSInterface) shadowOf(webView).getJavascriptInterface("Mister");
	/**
	 * The key comes from the application's settings store, so the init checks hold for whatever
	 * key the build configures.
	 */
	private final String appKey = ((BaseApplication) activity.getApplication()).getSettingsStore().appKey();
	/**
	 * Expected JSON for the Home placement added in the second test; it is compared as a string,
	 * so field order matters.
	 */
	private final String home = "{\"placementId\":7,\"placementName\":\"Home\",\"isDefault\":true,\"rewardedName\":\"coins\",\"rewardedAmount\":10}";

	/** The scripts the page heard since the last look, once the main thread's work has run. */
	private List<String> page() {
		// Idling first runs work posted to the main looper, so scripts the bridges post are in the
		// list before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> scripts = ((PageWebView) Shadow.extract(webView)).scripts;
		// Copying before clearing keeps the returned list stable and starts the next look empty.
		List<String> heard = new ArrayList<>(scripts);
		scripts.clear();
		return heard;
	}

	@Before
	public void startHeard() {
		// Drains the launch's scripts so a test's first page() holds only what that test caused.
		page();
	}

	@Test
	public void showBannerShowsTheLoadedBannerAfterThePageHidItAndHideBannerHidesIt() {
		BannerView banner = activity.findViewById(ViewIds.banner_view);
		// After the load callbacks the banner is still GONE, so a finished page load alone does
		// not reveal it.
		shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
		page();
		assertEquals(View.GONE, banner.getVisibility());

		mister.showBanner();
		page();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// One ad child while shown and none after hiding, so hideBanner also removes the ad, not
		// just the container's visibility.
		assertEquals(1, banner.adView.getChildCount());

		mister.hideBanner();
		page();
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.adView.getChildCount());
	}

	@Test
	public void misterIronSourceAdsAnswerThePageThroughAdsConfig() {
		// The second argument marks the placement capped: "Spent" is added with true and is later
		// reported capped, "Home" with false is shown.
		IronSource.addPlacement(new Placement(7, "Home", true, "coins", 10), false);
		IronSource.addPlacement(new Placement(8, "Spent", false, null, 0), true);
		// setup() resumed the activity, and that reached IronSource; the pause at the end checks
		// the reverse.
		assertTrue(IronSource.isResumed());

		mister.ironSourceInit(new String[] {"rewarded_video", "interstitial", "offerwall"});
		assertTrue(page().contains("onAdsInitialized()"));
		assertEquals(appKey, IronSource.getAppKey());
		mister.ironSourceIsRewardedVideoAvailable();
		mister.ironRewardedVideoPlacementInfo("Home");
		// "Elsewhere" matches no placement, and the expected list holds no script for it, so an
		// unknown name gets no answer.
		mister.ironRewardedVideoPlacementInfo("Elsewhere");
		mister.ironRewardedVideoPlacementCapped("Spent");
		assertEquals(List.of("onRewardedVideoAvailable(true)", "onRewardedVideoPlacementInfo(" + home + ")",
				"onRewardedVideoPlacementCapped(true)"), page());

		mister.ironRewardedVideo("Home");
		// A rewarded show reports the video unavailable, then the reward for Home as JSON, then
		// available again.
		assertEquals(List.of("onRewardedVideoAvailable(false)", "onRewardedVideoRewarded(" + home + ")",
				"onRewardedVideoAvailable(true)"), page());
		mister.ironRewardedVideo("Spent");
		// A capped placement is not shown; the page gets an onIronSourceEvent message naming it
		// instead.
		assertEquals(List.of("onIronSourceEvent(\"Placement Spent is capped\")"), page());

		mister.loadInsterstitial();
		assertEquals(List.of("onInterstitialReady()"), page());
		mister.isInterstitialReady();
		mister.isInterstitialPlacementCapped("Spent");
		assertEquals(List.of("onInterstitialReady()", "onInterstitialPlacementCapped(true)"), page());
		mister.showInterstitial("Home");
		// The show reports opened, show succeeded and closed, each as an onIronSourceEvent string.
		assertEquals(List.of("onIronSourceEvent(\"ironSource.onInterstitialAdOpened\")",
				"onIronSourceEvent(\"ironSource.onInterstitialAdShowSucceeded\")",
				"onIronSourceEvent(\"ironSource.onInterstitialAdClosed\")"), page());
		mister.isInterstitialReady();
		// Once shown, the interstitial is no longer ready, so the check answers with AdsErrors'
		// default message instead of onInterstitialReady().
		assertEquals(List.of("onIronSourceEvent(\"" + AdsErrors.INSTANCE.defaultMessage() + "\")"), page());

		controller.pause();
		assertFalse(IronSource.isResumed());
	}

	@Test
	public void misterIronSourceSettingsReachTheSdk() {
		mister.ironSourceSetConsent(true);
		mister.ironSetUserID("user-1");
		mister.ironDynamicUserId("dynamic-1");
		mister.setShouldTrackNetworkState(true);
		// Consent and network-state tracking both reach the SDK.
		assertTrue(IronSource.getConsent() && IronSource.isTrackingNetworkState());
		assertEquals("user-1", IronSource.getUserId());
		assertEquals("dynamic-1", IronSource.getDynamicUserId());

		// Creation dates come in seconds; a segment without customKeys is dropped whole.
		mister.ironSourceSetSegment("{\"age\":30,\"userCreationDate\":1700000000,\"customKeys\":{\"club\":\"north\"}}");
		// Seconds are multiplied by 1000: 1700000000 becomes 1700000000000 milliseconds.
		assertEquals(1700000000000L, IronSource.getSegment().getUserCreationDate());
		assertEquals(Map.of("club", "north"), IronSource.getSegment().getCustoms());
		mister.ironSourceSetSegment("{\"age\":30}");
		assertNull(IronSource.getSegment());

		mister.ironRewardedVideoServerParameters("{\"level\":5,\"mode\":\"cup\"}");
		// Values reach the SDK as strings, so the number 5 arrives as "5".
		assertEquals(Map.of("level", "5", "mode", "cup"), IronSource.getRewardedVideoServerParameters());
		mister.ironClearRewardedVideoServerParameters();
		// Clearing leaves no map at all rather than an empty one.
		assertNull(IronSource.getRewardedVideoServerParameters());

		mister.ironAdvertiserId();
		// The expected id is read from IronSource for the same activity, so the check holds for
		// whatever value it gives.
		assertEquals(List.of("onAdvertiserIdReceived(\"" + IronSource.getAdvertiserId(activity) + "\")"), page());
		mister.ironSourceInit(new String[] {"interstitial"});
		mister.validateIntegration();
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("IntegrationHelper");
		// Only the last entry under the tag is checked, since earlier log lines may share it; it
		// must name MainActivity and the configured key.
		assertTrue(log.get(log.size() - 1).msg.contains("VERIFIED in MainActivity with app key " + appKey));
	}

	@Test
	public void adMobAnswersLoadAndReadinessAndRewardsTheShowOnce() {
		AdMobJsInterface adMob = (AdMobJsInterface) shadowOf(webView).getJavascriptInterface("AdMob");
		// Showing before any load answers the observer with AdsErrors' default message as the
		// error and null data; AdMob callbacks take (error, data).
		adMob.showAd("{\"observer\":\"rewarded\"}");
		adMob.loadAd("{\"adUnit\":\"unit-1\",\"callback\":\"loaded\"}");
		assertEquals(List.of("rewarded(\"" + AdsErrors.INSTANCE.defaultMessage() + "\", null)",
				"loaded(null, {\"adUnit\":\"unit-1\"})"), page());

		adMob.isAdReady("{\"callback\":\"ready\"}");
		adMob.showAd("{\"observer\":\"rewarded\"}");
		adMob.isAdReady("{\"callback\":\"ready\"}");
		// A show uses up the loaded ad, so readiness turns false; the single reward arrives after
		// the second readiness answer.
		assertEquals(List.of("ready(null, {\"isAdReady\":true})", "ready(null, {\"isAdReady\":false})",
				"rewarded(null, {\"reward\":\"reward\"})"), page());
	}

	@Test
	public void ironSourceObjectAnswersCallbacksAndSendsAdEventsToObservers() {
		IronSourceJsInterface ironSource = (IronSourceJsInterface) shadowOf(webView).getJavascriptInterface("IronSource");
		IronSource.addPlacement(new Placement(9, "Bonus", false, null, 0), true);
		// init answers its callback with (null, null) and configures the SDK with the settings
		// key.
		ironSource.init("{\"adUnits\":[\"interstitial\",\"banner\"],\"callback\":\"started\"}");
		assertEquals(List.of("started(null, null)"), page());
		assertEquals(appKey, IronSource.getAppKey());

		ironSource.loadBannerBottom("{\"observer\":\"banner\"}");
		// Observer events are called as methods on the observer name, here
		// banner.onBannerAdLoaded.
		assertEquals(List.of("banner.onBannerAdLoaded(null, null)"), page());
		ViewGroup content = activity.findViewById(android.R.id.content);
		View banner = content.getChildAt(content.getChildCount() - 1);
		// The banner is the newest child of android.R.id.content, placed at the bottom; destroying
		// it detaches it from that parent.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		ironSource.destroyBannerBottom("{\"callback\":\"gone\"}");
		assertEquals(List.of("gone(null, null)"), page());
		assertNull(banner.getParent());

		ironSource.loadInterstitial("{\"observer\":\"ad\"}");
		assertEquals(List.of("ad.onInterstitialAdReady(null, null)"), page());
		ironSource.isInterstitialReady("{\"callback\":\"ready\"}");
		ironSource.isInterstitialPlacementCapped("{\"callback\":\"capped\",\"placement\":\"Bonus\"}");
		ironSource.showInterstitial("{\"placement\":\"Bonus\",\"callback\":\"shown\"}");
		// The show callback answers without error even though Bonus is capped; the failure reaches
		// the observer as onInterstitialAdShowFailed.
		assertEquals(List.of("ready(null, {\"isReady\":true})", "capped(null, {\"isCapped\":true})", "shown(null, null)",
				"ad.onInterstitialAdShowFailed(\"Placement Bonus is capped\", null)"), page());

		// A null argument shows with no placement and no callback; events still go to the "ad"
		// observer from loadInterstitial, and the ad is still loaded because the capped show
		// failed.
		ironSource.showInterstitial(null);
		assertEquals(List.of("ad.onInterstitialAdOpened(null, null)", "ad.onInterstitialAdShowSucceeded(null, null)",
				"ad.onInterstitialAdClosed(null, null)"), page());
	}
}
