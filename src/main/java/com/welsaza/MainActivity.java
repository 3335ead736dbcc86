/*
 * Hosts the app's web page. onCreate builds the splash, loading spinner, banner, trackers and
 * WebViewHost, and the host's listener finishes setup once the web view exists. That listener runs
 * the startup task and wires the JS bridge, Facebook, billing, ads and offline handling into the
 * web view. It then passes the launch intent to the page. Activity results go first to the session
 * store, then the rankings integration, then Facebook and the result controller. Back presses walk
 * the page history before leaving, and each pause flushes cookies.
 */
package com.welsaza;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.MobileAds;
import com.welsaza.webengine.js.JsCallbacks;
import com.welsaza.webengine.js.MisterJSInterface;
import com.welsaza.webengine.js.MisterJSInterfaceFactory;
import com.welsaza.webengine.js.WebViewConfigurator;

import config.ConfigProvider;
import splash.SplashController;
import config.StartupTask;
import config.UrlProvider;

import tracking.AnalyticsLogger;
import tracking.AppEventLogger;
import tracking.ErrorTracker;
import tracking.Logger;
import tracking.Tracker;
import tracking.TrackerFactory;

import app.rankings.bridge.RankingsIntegration;

import app.ads.ironsource.AdsConfig;
import ads.AdsManager;
import settings.SettingsStore;

import resources.ActivityResultController;
import app.resources.AppColors;
import app.resources.AppStrings;
import resources.DataStore;
import resources.FallbackLauncher;
import resources.FragmentHelper;
import resources.LayoutIds;
import resources.MipmapIds;
import resources.ViewIds;
import app.resources.WebViewHost;
import resources.WebViewSettings;

import billing.PurchaseClient;

import activity.ActivityProvider;
import session.SessionStore;

import events.WebEventHandler;

public class MainActivity extends AppCompatActivity {

	private UrlProvider settings;

	private PurchaseClient purchaseClient;

	private SplashController splashSwitcher;

	private BannerView bannerView;

	private Tracker tracker;

	private ErrorTracker errorTracker;

	private WebViewHost pageController;

	private ActivityResultController activityResultController;
	private FacebookLoginHelper facebookHelper;
	private AdsManager adsManager;

	private final WebViewHost.Listener navigationListener = new WebViewHost.Listener() {


		@Override
		public void onWebViewCreated(WebView webView) {
			// The order is startup task, then wiring, then intent, so the intent reaches the page
			// only after the JS interface and pageController.attach are in place.
			new StartupTask(settings).run();
			setupWebEngine(webView);
			pageController.handleIntent(getIntent());
		}

		@Override
		public void onShowContent() {
			// Once page content is ready, the splash is removed and the banner frame is hidden
			// with its ad destroyed.
			splashSwitcher.hideSplash();
			bannerView.hideAd();
		}

		@Override
		public void onRestartRequired() {
			restartApp();
		}

		private void restartApp() {
			// NEW_TASK with CLEAR_TASK starts a fresh task holding only a new MainActivity. finish
			// and exit(0) then end this process, so the new activity starts in a fresh process and
			// all in-memory state is rebuilt.
			Intent intent = new Intent(MainActivity.this, MainActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			Runtime.getRuntime().exit(0);
		}

	};

	/**
	 * Flushing writes in-memory cookies to persistent storage; any failure goes to errorTracker
	 * instead of escaping onPause.
	 */
	private void flushCookies() {
		try {
			CookieManager.getInstance().flush();
		} catch (final Exception e) {
			errorTracker.trackException(e);
		}
	}

	/**
	 * Called only from onWebViewCreated, so facebookHelper, purchaseClient and activityResultController
	 * stay null until the web view exists.
	 */
	private void setupWebEngine(final WebView webView) {
		ActivityProvider activityProvider = new ActivityProvider(this);
		JsCallbacks nativeCallbacks = JsCallbacks.create(pageController);
		// The new CallbackManager lives only inside facebookHelper, and onActivityResult reaches
		// it only through facebookHelper.onActivityResult.
		facebookHelper = new FacebookLoginHelper(LoginManager.getInstance(), activityProvider, CallbackManager.Factory.create(), nativeCallbacks);
		FallbackLauncher fallbackLauncher = new FallbackLauncher(this);
		CustomTabLauncher customTabLauncher = new CustomTabLauncher(this, fallbackLauncher);
		View offlineContainer = findViewById(ViewIds.offline_container);
		View offlineRetry = findViewById(ViewIds.offline_retry);
		OfflineViewHandler offlineViewHandler = new OfflineViewHandler(pageController, offlineContainer, offlineRetry);
		activityResultController = new ActivityResultController(activityProvider);
		AnalyticsLogger logger = new AnalyticsLogger(tracker);
		AppEventLogger appEventLogger = new AppEventLogger(tracker);
		purchaseClient = new PurchaseClient(this, appEventLogger, nativeCallbacks);
		// start runs right after construction; onDestroy calls release only when this line has
		// run.
		purchaseClient.start();
		AdsConfig adsConfig = AdsConfig.create(webView);
		adsManager = new AdsManager(adsConfig);
		adsManager.init(getApplication());
		// The cast succeeds only if the application object is a BaseApplication; otherwise it
		// throws ClassCastException.
		SettingsStore settingsStore = ((BaseApplication) getApplication()).getSettingsStore();
		MisterJSInterface jsInterface = MisterJSInterfaceFactory.create(
				activityProvider,
				this,
				facebookHelper,
				splashSwitcher,
				bannerView,
				purchaseClient,
				logger,
				offlineViewHandler,
				adsConfig,
				settingsStore
		);
		WebEventHandler webEventHandler = new WebEventHandler();
		// The JS interface and the event handler are installed before attach, and both calls
		// receive the same webEventHandler instance.
		WebViewConfigurator.from(webView).configure(this, activityProvider, jsInterface, webEventHandler);
		pageController.attach(activityResultController, customTabLauncher, fallbackLauncher, offlineViewHandler, activityProvider, webEventHandler);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		SessionStore store = ((BaseApplication) getApplication()).getSessionStore();
		// Session-store codes are checked first, then rankings codes. In both branches a null data
		// intent is ignored and super is never called.
		if (requestCode == store.getRequestCode()) {
			if (data != null) {
				store.handleResult(data);
			}
		} else {

			RankingsIntegration helper = ((BaseApplication) getApplication()).getRankingsIntegration();
			if (requestCode == helper.getRequestCode()) {
				if (data != null) {
					helper.onActivityResult(data);
				}

			} else {
				// Every remaining code goes to the Facebook callback manager first;
				// activityResultController then decides whether super is called.
				facebookHelper.onActivityResult(requestCode, resultCode, data);
				if (activityResultController.canHandle(requestCode)) {
					activityResultController.handleResult(resultCode, data);
				} else {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	public AssetManager getAssets() {
		return getResources().getAssets();
	}

	@Override
	public void onBackPressed() {
		// Page history is used up first; only when there is none is the banner hidden and the
		// default back behaviour run.
		if (pageController.canGoBack()) {
			pageController.goBack();
		} else {
			bannerView.hideAd();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Locks the activity to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(LayoutIds.activity_main);

		settings = ((BaseApplication) getApplication()).getUrlWrapper();
		ConfigProvider configProvider = ((BaseApplication) getApplication()).getConfigProvider();

		splashSwitcher = new SplashController(
				findViewById(ViewIds.splash_container),
				findViewById(ViewIds.content_container)
		);
		// The config decides whether the splash covers the content at start; otherwise the content
		// shows at once.
		if (configProvider.isSplashEnabled()) {
			splashSwitcher.showSplash();
		} else {
			splashSwitcher.hideSplash();
		}

		ProgressBar progressBar = findViewById(ViewIds.loading_bar);
		int tint = ResourcesCompat.getColor(getResources(), AppColors.loading_spinner_tint, getTheme());
		// SRC_IN keeps the spinner's shape and replaces its colour with the tint.
		progressBar.getIndeterminateDrawable().setColorFilter(tint, PorterDuff.Mode.SRC_IN);

		bannerView = findViewById(ViewIds.banner_view);
		// The banner starts hidden with its ad destroyed; BannerView makes itself visible only in
		// its onAdLoaded listener.
		bannerView.hideAd();
		MobileAds.initialize(this);

		tracker = TrackerFactory.create(getApplication());
		ViewGroup pageContainer = findViewById(ViewIds.page_content);
		errorTracker = new ErrorTracker(tracker);

		WebViewSettings webViewSettings = new WebViewSettings(configProvider.getWebConfig());
		DataStore dataStore = new DataStore(settings.getBaseUrl());
		FragmentHelper fragmentHelper = new FragmentHelper(
				settings,
				webViewSettings,
				dataStore
		);

		// Created last, because its listener callbacks read settings, splashSwitcher, bannerView
		// and tracker, which must all be set by now.
		pageController = new WebViewHost(navigationListener, pageContainer, errorTracker, settings, fragmentHelper, configProvider);
		pageController.start();
	}

	@Override
	public void onDestroy() {
		// purchaseClient stays null if the web view was never created, so the guard avoids a
		// NullPointerException on release.
		if (purchaseClient != null) {
			purchaseClient.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

		// Intents delivered to a running activity at the top of the stack, such as notification
		// taps from the messaging service with SINGLE_TOP, arrive here and go to the page.
		pageController.handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		flushCookies();
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// A failure while decoding the icon or building the task description is logged and does
		// not stop the activity.
		try {
			final Bitmap icon = BitmapFactory.decodeResource(getResources(), MipmapIds.ic_launcher);
			setTaskDescription(new ActivityManager.TaskDescription(getString(AppStrings.app_name), icon, getResources().getColor(AppColors.actionBarBg_system)));
		} catch (final Exception e) {
			Logger.log("Error while running onPostCreate");
			Logger.logException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reports an app activation to Facebook app events on every resume.
		AppEventsLogger.activateApp(getApplication());
	}
}
