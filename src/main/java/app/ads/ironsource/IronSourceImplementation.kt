package app.ads.ironsource

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import activity.ActivityProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.welsaza.ironsource_integration.DestroyBannerBottomInput
import com.welsaza.ironsource_integration.InitInput
import com.welsaza.ironsource_integration.IsInterstitialPlacementCappedInput
import com.welsaza.ironsource_integration.IsInterstitialPlacementCappedOutput
import com.welsaza.ironsource_integration.IsInterstitialReadyInput
import com.welsaza.ironsource_integration.IsInterstitialReadyOutput
import com.welsaza.ironsource_integration.LoadBannerBottomInput
import com.welsaza.ironsource_integration.LoadInterstitialInput
import com.welsaza.ironsource_integration.ShowInterstitialInput
import jsbridge.DynamicCallback
import jsbridge.JsCallbackCall

/**
 * Runs the "IronSource" page object's calls. Answers go to the input's callback; ad events go to
 * the input's observer under the names AdEventNames builds, a failure with its message as the
 * error. Nothing is done while there is no activity.
 */
class IronSourceImplementation(
	private val activityProvider: ActivityProvider,
	private val dynamicCallback: DynamicCallback,
	private val adsListener: AdsListener
) {
	/**
	 * Null until the first load and again after destroyBannerBottom; only one bottom banner exists
	 * at a time.
	 */
	private var bannerBottom: IronSourceBannerLayout? = null

	/**
	 * Without an app key in the input, the app's own is used. Ad units are named as for the
	 * "Mister" bridge: the lowercase AD_UNIT constants; with none of them, every unit starts.
	 */
	fun init(initInput: InitInput) {
		val activity = activityProvider.getActivity() ?: return
		// The comparison is exact, so the input's names must already be lowercase; a name matching
		// no unit is dropped.
		val adUnits = IronSource.AD_UNIT.values().filter { initInput.adUnits.contains(it.toString().lowercase()) }
		IronSource.init(activity, initInput.appKey ?: adsListener.appKey(), *adUnits.toTypedArray())
		IronSource.setAdaptersDebug(adsListener.adaptersDebugEnabled())
		// The callback is optional; without one, init answers nothing.
		initInput.callback?.let { dynamicCallback.sendSuccess(it) }
	}

	/**
	 * The banner lies over the bottom of the activity's content; a later load refills the same one.
	 */
	fun loadBannerBottom(loadBannerBottomInput: LoadBannerBottomInput) {
		val activity = activityProvider.getActivity() ?: return
		// The banner is a view, so it is created, added and loaded on the UI thread.
		activity.runOnUiThread {
			val banner = bannerBottom ?: IronSource.createBanner(activity).also {
				// Full width, wrapped height and Gravity.BOTTOM pin the banner to the bottom, over
				// the page; the content view is a FrameLayout, so these params apply.
				val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
				activity.findViewById<ViewGroup>(android.R.id.content).addView(it, params)
				bannerBottom = it
			}
			// A new listener on every load, so the banner's events go to this call's observer, not
			// an earlier load's.
			banner.setBannerListener(BannerEvents(loadBannerBottomInput.observer))
			val placement = loadBannerBottomInput.placement
			// Without a placement, the overload with no placement is used.
			if (placement == null) IronSource.loadBanner(banner) else IronSource.loadBanner(banner, placement)
		}
	}

	fun destroyBannerBottom(destroyBannerBottomInput: DestroyBannerBottomInput) {
		val activity = activityProvider.getActivity() ?: return
		activity.runOnUiThread {
			bannerBottom?.let {
				IronSource.destroyBanner(it)
				(it.parent as ViewGroup).removeView(it)
			}
			// Cleared even when there was no banner, and the callback is answered either way.
			bannerBottom = null
			destroyBannerBottomInput.callback?.let { dynamicCallback.sendSuccess(it) }
		}
	}

	/**
	 * The interstitial's events, up to its show and close, go to this call's observer.
	 */
	fun loadInterstitial(loadInterstitialInput: LoadInterstitialInput) {
		// Replaces whatever interstitial listener was set before, AdsManager's included, so only
		// the latest load's observer hears the events.
		IronSource.setInterstitialListener(InterstitialEvents(loadInterstitialInput.observer))
		// Needs no activity, so it runs even when there is none.
		IronSource.loadInterstitial()
	}

	fun isInterstitialReady(isInterstitialReadyInput: IsInterstitialReadyInput) {
		// Answered at once from the SDK's current state.
		dynamicCallback.sendOutput(isInterstitialReadyInput.callback, IsInterstitialReadyOutput(isReady = IronSource.isInterstitialReady()))
	}

	fun isInterstitialPlacementCapped(isInterstitialPlacementCappedInput: IsInterstitialPlacementCappedInput) {
		val capped = IronSource.isInterstitialPlacementCapped(isInterstitialPlacementCappedInput.placement)
		dynamicCallback.sendOutput(isInterstitialPlacementCappedInput.callback, IsInterstitialPlacementCappedOutput(isCapped = capped))
	}

	/**
	 * Without an input or a placement, the default placement shows. The callback hears that the
	 * show was asked for; how it went reaches the observer of the last loadInterstitial.
	 */
	fun showInterstitial(showInterstitialInput: ShowInterstitialInput?) {
		val placement = showInterstitialInput?.placement
		if (placement == null) IronSource.showInterstitial() else IronSource.showInterstitial(placement)
		showInterstitialInput?.callback?.let { dynamicCallback.sendSuccess(it) }
	}

	private fun sendEvent(name: String, error: IronSourceError? = null) {
		// output is always null: an event is only its name, plus a message for the three failure
		// events.
		JsCallbackCall(callback = name, errorMessage = error?.errorMessage, output = null).executeOn(dynamicCallback.callbackExecutor())
	}

	/**
	 * One per banner load, bound to that load's observer.
	 */
	private inner class BannerEvents(private val observer: String) : BannerListener {
		override fun onBannerAdLoaded() = sendEvent(observer.bannerAdLoadedName())

		override fun onBannerAdLoadFailed(error: IronSourceError) = sendEvent(observer.bannerAdLoadFailedName(), error)

		override fun onBannerAdClicked() = sendEvent(observer.bannerAdClickedName())

		override fun onBannerAdScreenPresented() = sendEvent(observer.bannerAdScreenPresentedName())

		override fun onBannerAdScreenDismissed() = sendEvent(observer.bannerAdScreenDismissedName())

		override fun onBannerAdLeftApplication() = sendEvent(observer.bannerAdLeftApplicationName())
	}

	private inner class InterstitialEvents(private val observer: String) : InterstitialListener {
		override fun onInterstitialAdReady() = sendEvent(observer.interstitialAdReadyName())

		/**
		 * Failures pass the error, so its message becomes the event's error.
		 */
		override fun onInterstitialAdLoadFailed(error: IronSourceError) = sendEvent(observer.interstitialAdLoadFailedName(), error)

		override fun onInterstitialAdOpened() = sendEvent(observer.interstitialAdOpenedName())

		override fun onInterstitialAdClosed() = sendEvent(observer.interstitialAdClosedName())

		override fun onInterstitialAdShowSucceeded() = sendEvent(observer.interstitialAdShowSucceededName())

		override fun onInterstitialAdShowFailed(error: IronSourceError) = sendEvent(observer.interstitialAdShowFailedName(), error)

		override fun onInterstitialAdClicked() = sendEvent(observer.interstitialAdClickedName())
	}
}
