package ads

import android.app.Application
import app.ads.ironsource.AdsConfig
import app.ads.ironsource.IronSourceLifecycleCallbacks
import app.ads.ironsource.PlacementJsonConverter
import app.ads.ironsource.interstitialAdClickedName
import app.ads.ironsource.interstitialAdClosedName
import app.ads.ironsource.interstitialAdOpenedName
import app.ads.ironsource.interstitialAdShowSucceededName
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

/**
 * Points the IronSource SDK's rewarded video and interstitial listeners at one page, through its
 * AdsConfig, and ties the SDK to the activity lifecycle. A failure reaches the page as an event
 * carrying its message.
 */
class AdsManager(private val adsConfig: AdsConfig) {
    /**
     * One converter for the manager's life, used for every reward.
     */
    private val placementConverter = PlacementJsonConverter()

    /**
     * Called for every new main activity: the listeners then follow the new page, while the
     * lifecycle callbacks are registered only once for the application.
     */
    fun init(application: Application) {
        // New listeners each time, so the SDK's events reach the newest page's AdsConfig; the
        // earlier page no longer hears them.
        IronSource.setRewardedVideoListener(RewardedVideoEvents())
        IronSource.setInterstitialListener(InterstitialEvents())
        // By identity: a second init with the same application must not register a second set of
        // callbacks, which would pass each lifecycle event on twice.
        if (lifecycleApplication !== application) {
            application.registerActivityLifecycleCallbacks(IronSourceLifecycleCallbacks())
            lifecycleApplication = application
        }
    }

    private inner class RewardedVideoEvents : RewardedVideoListener {
        override fun onRewardedVideoAvailabilityChanged(available: Boolean) =
            adsConfig.onRewardedVideoAvailable(available)

        /**
         * The placement is turned into JSON, which reaches the page as an object.
         */
        override fun onRewardedVideoAdRewarded(placement: Placement) =
            adsConfig.onRewardedVideoRewarded(placementConverter.toJson(placement))

        /**
         * A failed show reaches the page only as its message, through onIronSourceEvent.
         */
        override fun onRewardedVideoAdShowFailed(error: IronSourceError) =
            adsConfig.sendEvent(error.errorMessage)
    }

    private inner class InterstitialEvents : InterstitialListener {
        /**
         * Readiness has its own page function; the other events go through onIronSourceEvent.
         */
        override fun onInterstitialAdReady() = adsConfig.onInterstitialReady()

        override fun onInterstitialAdLoadFailed(error: IronSourceError) = adsConfig.sendEvent(error.errorMessage)

        override fun onInterstitialAdOpened() = adsConfig.sendEvent(EVENTS.interstitialAdOpenedName())

        override fun onInterstitialAdClosed() = adsConfig.sendEvent(EVENTS.interstitialAdClosedName())

        override fun onInterstitialAdShowSucceeded() = adsConfig.sendEvent(EVENTS.interstitialAdShowSucceededName())

        override fun onInterstitialAdShowFailed(error: IronSourceError) = adsConfig.sendEvent(error.errorMessage)

        override fun onInterstitialAdClicked() = adsConfig.sendEvent(EVENTS.interstitialAdClickedName())
    }

    private companion object {
        // The receiver of the event names that AdEventNames builds, e.g. "ironSource.onInterstitialAdClosed".
        const val EVENTS = "ironSource"

        /**
         * In the companion, so shared by every AdsManager: a manager made for a later activity
         * still sees the application an earlier one registered with.
         */
        var lifecycleApplication: Application? = null
    }
}
