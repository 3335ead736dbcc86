/*
 * Keeps at most one loaded rewarded ad between calls from the page. loadAd stores the ad on the UI
 * thread once the SDK reports it loaded, isAdReady checks whether it is set, and showAd takes it
 * and clears the field before showing it.
 */
package ads

import activity.ActivityProvider
import app.ads.ironsource.AdsErrors
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.welsaza.admob_integration.IsAdReadyInput
import com.welsaza.admob_integration.IsAdReadyOutput
import com.welsaza.admob_integration.LoadAdInput
import com.welsaza.admob_integration.LoadAdOutput
import com.welsaza.admob_integration.ShowAdInput
import com.welsaza.admob_integration.ShowAdOutput
import jsbridge.DynamicCallback

/**
 * Runs the "AdMob" page object's calls on one rewarded ad: loadAd and isAdReady answer their
 * callback, showAd sends the earned reward to the observer. A loaded ad shows once. Nothing is
 * answered while there is no activity.
 */
class AdMobBridge(
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback
) {
    /**
     * This is null until a load succeeds and null again once showAd takes the ad; a second load
     * before a show replaces the earlier ad.
     */
    private var rewardedAd: RewardedAd? = null

    fun loadAd(input: LoadAdInput) {
        val activity = activityProvider.getActivity() ?: return
        activity.runOnUiThread {
            // Only onAdLoaded is overridden, so only a successful load answers input.callback.
            RewardedAd.load(activity, input.adUnit, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@AdMobBridge.rewardedAd = rewardedAd
                    dynamicCallback.sendOutput(input.callback, LoadAdOutput(adUnit = input.adUnit))
                }
            })
        }
    }

    fun isAdReady(input: IsAdReadyInput) {
        dynamicCallback.sendOutput(input.callback, IsAdReadyOutput(isAdReady = rewardedAd != null))
    }

    fun showAd(input: ShowAdInput) {
        val activity = activityProvider.getActivity() ?: return
        activity.runOnUiThread {
            val ad = rewardedAd
            if (ad == null) {
                dynamicCallback.sendError(input.observer, AdsErrors.defaultMessage())
            } else {
                // The field is cleared before the ad shows, so a second showAd finds null and
                // sends the error, and isAdReady turns false at once.
                rewardedAd = null
                // The lambda is the SDK's earned-reward listener, so the observer gets the reward
                // type only once the user has earned it.
                ad.show(activity) { reward ->
                    dynamicCallback.sendOutput(input.observer, ShowAdOutput(reward = reward.type))
                }
            }
        }
    }
}
