/*
 * Exposes native features to page JavaScript: once the object is added to a WebView, its
 * @JavascriptInterface methods become callable by name. Each method forwards to one helper for
 * Facebook login, splash, banners, purchases, sharing, analytics, the offline screen, ads
 * mediation, version, debug info or the push token. Many of the calls first check that the
 * activity provider currently has an activity, and silently do nothing, or return false, when it
 * has none. Calls arrive on the WebView's bridge thread, so helpers that touch UI post to the main
 * thread themselves.
 */
package com.welsaza.webengine.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import activity.ActivityProvider;
import app.ads.ironsource.IronSourceController;

@Keep
public class MisterJSInterface {
    private final ActivityProvider activityProvider;
    private final AppVersionInterface appVersionInterface;
    private final BannerAdsInterface bannerAdsInterface;
    private final FacebookInterface facebookInterface;
    private final FirebaseInterface firebaseInterface;
    private final InAppPurchaseInterface inAppPurchaseInterface;
    private final SplashInterface splashInterface;
    private final ShareDialogInterface shareDialogInterface;
    private final EventLoggerInterface eventLoggerInterface;
    private final OfflineScreenInterface offlineScreenInterface;
    private final IronSourceController ironSourceLegacyImplementation;
    private final DebugInformationInterface debugInformationInterface;

    /**
     * Package-private: instances come from MisterJSInterfaceFactory, which builds every helper and
     * shares one dispatcher among them.
     */
    MisterJSInterface(
            final ActivityProvider activityProvider,
            final AppVersionInterface appVersionInterface,
            final BannerAdsInterface bannerAdsInterface,
            final FacebookInterface facebookInterface,
            final FirebaseInterface firebaseInterface,
            final InAppPurchaseInterface inAppPurchaseInterface,
            final SplashInterface splashInterface,
            final ShareDialogInterface shareDialogInterface,
            final EventLoggerInterface eventLoggerInterface,
            final OfflineScreenInterface offlineScreenInterface,
            final IronSourceController ironSourceLegacyImplementation,
            final DebugInformationInterface debugInformationInterface) {

        this.activityProvider = activityProvider;
        this.appVersionInterface = appVersionInterface;
        this.bannerAdsInterface = bannerAdsInterface;
        this.facebookInterface = facebookInterface;
        this.firebaseInterface = firebaseInterface;
        this.inAppPurchaseInterface = inAppPurchaseInterface;
        this.splashInterface = splashInterface;
        this.shareDialogInterface = shareDialogInterface;
        this.eventLoggerInterface = eventLoggerInterface;
        this.offlineScreenInterface = offlineScreenInterface;
        this.ironSourceLegacyImplementation = ironSourceLegacyImplementation;
        this.debugInformationInterface = debugInformationInterface;
    }

    @JavascriptInterface
    public void openFacebookLogin() {
        // The activity is only checked for null, not used; without an activity the request is
        // dropped and the page gets no callback.
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        facebookInterface.openLogin();
    }

    @JavascriptInterface
    public void FacebookLogout() {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        facebookInterface.logout();
    }

    @JavascriptInterface
    public String debugInformation() {
        // Runs with no activity check and returns the helper's string straight to the page.
        return debugInformationInterface.getDebugInformation();
    }

    @JavascriptInterface
    public void closeSplash() {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        splashInterface.close();
    }

    @JavascriptInterface
    public String getVersion() {
        // Returns "Unknown" rather than failing when the package lookup throws.
        return appVersionInterface.readVersionName();
    }

    @JavascriptInterface
    public void hideBanner() {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        bannerAdsInterface.hide();
    }

    @JavascriptInterface
    public void showBanner() {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        bannerAdsInterface.show();
    }

    @JavascriptInterface
    public boolean launchTwoStepAppPurchase(final String productId, String title, String price) {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return false;
        }
        return inAppPurchaseInterface.launchPurchase(productId);
    }

    @JavascriptInterface
    public void openShareDialog(String subject, String text, String link) {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        shareDialogInterface.openDialog(subject, text, link);
    }

    @JavascriptInterface
    public void ironRewardedVideo(String id) {
        // No activity check; the id is passed to the ads controller as given.
        ironSourceLegacyImplementation.ironRewardedVideo(id);
    }

    @JavascriptInterface
    public void logEventDouble(String eventName, String value) {
        // The page passes the value as text. Example: "2.5" is logged as 2.5. A non-numeric string
        // makes Double.parseDouble throw NumberFormatException, and null makes it throw
        // NullPointerException. Either way the exception is thrown on this bridge thread before
        // anything is posted.
        eventLoggerInterface.logEvent(eventName, Double.parseDouble(value));
    }

    @JavascriptInterface
    public void showOfflineScreen(String text) {
        // Unlike the banner and splash helpers, the offline screen helper is called directly on
        // this bridge thread, without posting to the main thread.
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        offlineScreenInterface.show(text);
    }

    @JavascriptInterface
    public void hideOfflineScreen() {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        offlineScreenInterface.hide();
    }

    @JavascriptInterface
    public void listPendingPurchases() {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        inAppPurchaseInterface.listPendingPurchases();
    }

    @JavascriptInterface
    public void consume(String product) {
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            return;
        }
        // The product string goes to the purchase helper unchanged; nothing is returned to the
        // page.
        inAppPurchaseInterface.consume(product);
    }

    /**
     * Mediation adapter methods.
     **/
    @JavascriptInterface
    public void ironSourceInit(String[] strings) {
        // The ironSource methods from here on pass their arguments straight to the controller,
        // with no activity check. Because these methods are void, queries such as readiness or
        // availability return no value to the page from here.
        ironSourceLegacyImplementation.ironSourceInit(strings);
    }

    @JavascriptInterface
    public void ironSourceIsRewardedVideoAvailable() {
        ironSourceLegacyImplementation.ironSourceIsRewardedVideoAvailable();
    }

    @JavascriptInterface
    public void ironRewardedVideoPlacementInfo(String string) {
        ironSourceLegacyImplementation.ironRewardedVideoPlacementInfo(string);
    }

    @JavascriptInterface
    public void validateIntegration() {
        ironSourceLegacyImplementation.validateIntegration();
    }

    @JavascriptInterface
    public void ironSourceSetConsent(boolean consent) {
        ironSourceLegacyImplementation.ironSourceSetConsent(consent);
    }

    @JavascriptInterface
    public void ironAdvertiserId() {
        ironSourceLegacyImplementation.ironAdvertiserId();
    }

    @JavascriptInterface
    public void setShouldTrackNetworkState(boolean shouldTrack) {
        ironSourceLegacyImplementation.setShouldTrackNetworkState(shouldTrack);
    }

    @JavascriptInterface
    public void ironSetUserID(String id) {
        ironSourceLegacyImplementation.ironSetUserID(id);
    }

    @JavascriptInterface
    public void ironSourceSetSegment(String segment) {
        ironSourceLegacyImplementation.ironSourceSetSegment(segment);
    }

    @JavascriptInterface
    public void loadInsterstitial() {
        ironSourceLegacyImplementation.loadInsterstitial();
    }

    @JavascriptInterface
    public void isInterstitialReady() {
        ironSourceLegacyImplementation.isInterstitialReady();
    }

    @JavascriptInterface
    public void isInterstitialPlacementCapped(String string) {
        ironSourceLegacyImplementation.isInterstitialPlacementCapped(string);
    }

    @JavascriptInterface
    public void showInterstitial(String string) {
        ironSourceLegacyImplementation.showInterstitial(string);
    }

    @JavascriptInterface
    public void ironDynamicUserId(String id) {
        ironSourceLegacyImplementation.ironDynamicUserId(id);
    }

    @JavascriptInterface
    public void ironRewardedVideoPlacementCapped(String string) {
        ironSourceLegacyImplementation.ironRewardedVideoPlacementCapped(string);
    }

    @JavascriptInterface
    public void ironRewardedVideoServerParameters(String string) {
        ironSourceLegacyImplementation.ironRewardedVideoServerParameters(string);
    }

    @JavascriptInterface
    public void ironClearRewardedVideoServerParameters() {
        ironSourceLegacyImplementation.ironClearRewardedVideoServerParameters();
    }

    @JavascriptInterface
    public String getFirebaseToken() {
        // Returns the empty string until the asynchronous token request started at factory time
        // has completed successfully.
        return firebaseInterface.getToken();
    }
}
