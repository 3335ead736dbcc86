/*
 * Wires the JavaScript bridge together: one main-thread dispatcher is created, each feature helper
 * is built from the supplied app services, and all of them are passed to the MisterJSInterface
 * constructor. The same dispatcher goes to the banner, Facebook, splash, share and event helpers.
 * The purchase, offline screen, Firebase, version, debug and ads helpers get none.
 */
package com.welsaza.webengine.js;

import android.content.Context;

import com.welsaza.BannerView;
import com.welsaza.FacebookLoginHelper;

import activity.ActivityProvider;
import app.ads.ironsource.AdsConfig;
import app.ads.ironsource.AdsListener;
import app.ads.ironsource.IronSourceController;
import app.ads.ironsource.PlacementJsonConverter;
import app.ads.ironsource.SegmentParser;
import app.ads.ironsource.ServerParamsConverter;
import billing.PurchaseClient;
import tracking.AnalyticsLogger;
import splash.SplashController;
import app.resources.OfflineScreenHost;

public abstract class MisterJSInterfaceFactory {
    /**
     * Each call builds a fresh set of helpers, and FirebaseInterface.create() also starts a new
     * push token request as a side effect. The activity provider is shared by the bridge, the
     * share helper and the ads controller, so all three see the same current activity.
     */
    public static MisterJSInterface create(
            final ActivityProvider activityProvider,
            final Context context,
            final FacebookLoginHelper facebookLoginHelper,
            final SplashController splashController,
            final BannerView bannerView,
            final PurchaseClient purchaseClient,
            final AnalyticsLogger analyticsLogger,
            final OfflineScreenHost.OfflineScreenCallbacks offlineScreenCallbacks,
            final AdsConfig adsConfig,
            final AdsListener adsListener) {

        final MainThreadDispatcher dispatcher = MainThreadDispatcher.create();
        return new MisterJSInterface(
                activityProvider,
                AppVersionInterface.create(context),
                new BannerAdsInterface(bannerView, dispatcher),
                new FacebookInterface(facebookLoginHelper, dispatcher),
                FirebaseInterface.create(),
                new InAppPurchaseInterface(purchaseClient),
                new SplashInterface(splashController, dispatcher),
                new ShareDialogInterface(activityProvider, dispatcher),
                new EventLoggerInterface(analyticsLogger, dispatcher),
                new OfflineScreenInterface(offlineScreenCallbacks),
                new IronSourceController(
                        activityProvider,
                        adsConfig,
                        new SegmentParser(),
                        new PlacementJsonConverter(),
                        new ServerParamsConverter(),
                        adsListener),
                new DebugInformationInterface(context));
    }
}
