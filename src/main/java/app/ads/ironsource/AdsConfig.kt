package app.ads.ironsource

import android.webkit.WebView
import org.json.JSONObject

/**
 * Reports IronSource results and events to the page of one WebView: each method calls one page
 * function, on the main thread. Placement info arrives as JSON and is passed on as a JS object.
 */
class AdsConfig private constructor(private val webView: WebView) {
	fun onAdsInitialized() = call("onAdsInitialized()")

	/**
	 * quote turns the id into a JS string literal with its quotes escaped, so it can't break the
	 * script.
	 */
	fun onAdvertiserIdReceived(advertiserId: String) = call("onAdvertiserIdReceived(${JSONObject.quote(advertiserId)})")

	fun onRewardedVideoAvailable(available: Boolean) = call("onRewardedVideoAvailable($available)")

	/**
	 * Inserted unquoted, so placementJson must be valid JSON or the script fails.
	 */
	fun onRewardedVideoPlacementInfo(placementJson: String) = call("onRewardedVideoPlacementInfo($placementJson)")

	fun onRewardedVideoPlacementCapped(capped: Boolean) = call("onRewardedVideoPlacementCapped($capped)")

	fun onRewardedVideoRewarded(placementJson: String) = call("onRewardedVideoRewarded($placementJson)")

	fun onInterstitialPlacementCapped(capped: Boolean) = call("onInterstitialPlacementCapped($capped)")

	fun onInterstitialReady() = call("onInterstitialReady()")

	/**
	 * An ad event's name, or the message of a failure.
	 */
	fun sendEvent(event: String) = call("onIronSourceEvent(${JSONObject.quote(event)})")

	private fun call(script: String) {
		// post moves the call onto the WebView's thread, which evaluateJavascript needs, whatever
		// thread the caller is on; the script's result is dropped.
		webView.post { webView.evaluateJavascript(script, null) }
	}

	companion object {
		@JvmStatic
		fun create(webView: WebView): AdsConfig = AdsConfig(webView)
	}
}
