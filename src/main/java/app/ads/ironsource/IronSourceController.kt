/*
 * Bridges requests to the static IronSource API and logs each call under one tag before acting.
 * Setter-style methods pass values straight to IronSource, first converting JSON text through
 * SegmentParser or ServerParamsConverter where needed. Query methods read an IronSource state and
 * report it through ironSourceBridge instead of returning it. Methods that need an Activity ask
 * activityProvider on each call, and end silently with no callback when none is available.
 * ironSourceInit initializes the SDK with the application key from ironSourceConfig and then
 * notifies the bridge.
 */
package app.ads.ironsource

import android.app.Activity
import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.ironsource.mediationsdk.model.Placement
import activity.ActivityProvider

class IronSourceController(
	private val activityProvider: ActivityProvider,
	private val ironSourceBridge: AdsConfig,
	private val segmentConverter: SegmentParser,
	private val placementConverter: PlacementJsonConverter,
	private val videoServerParamsConverter: ServerParamsConverter,
	private val ironSourceConfig: AdsListener
) {
	/**
	 * Results arrive only through the bridge; when no activity is available, the caller gets no
	 * callback at all.
	 */
	fun ironAdvertiserId() {
		Log.e("IronSourceMister", "ironAdvertiserId")
		val activity = activityProvider.getActivity()
		if (activity == null) {
			return
		}
		val advertiserId = IronSource.getAdvertiserId(activity)
		ironSourceBridge.onAdvertiserIdReceived(advertiserId)
	}

	fun ironClearRewardedVideoServerParameters() {
		Log.e("IronSourceMister", "ironClearRewardedVideoServerParameters")
		IronSource.clearRewardedVideoServerParameters()
	}

	fun ironDynamicUserId(userId: String) {
		Log.e("IronSourceMister", "ironDynamicUserId $userId")
		IronSource.setDynamicUserId(userId)
	}



	fun ironRewardedVideo(placementName: String) {
		Log.e("IronSourceMister", "ironRewardedVideo $placementName")
		IronSource.showRewardedVideo(placementName)
	}

	fun ironRewardedVideoPlacementCapped(placementName: String) {
		Log.e("IronSourceMister", "ironRewardedVideoPlacementCapped $placementName")
		val ironRewardedVideoPlacementCapped =
			IronSource.isRewardedVideoPlacementCapped(placementName)
		ironSourceBridge.onRewardedVideoPlacementCapped(ironRewardedVideoPlacementCapped)
	}

	/**
	 * The bridge is notified only when the placement exists; otherwise the call ends silently.
	 */
	fun ironRewardedVideoPlacementInfo(placementName: String) {
		Log.e("IronSourceMister", "ironRewardedVideoPlacementInfo $placementName")
		val ironRewardedVideoPlacementInfo: Placement? =
			IronSource.getRewardedVideoPlacementInfo(placementName)
		if (ironRewardedVideoPlacementInfo != null) {
			// The Placement is converted to a JSON string first, so the bridge receives text
			// rather than the SDK object.
			ironSourceBridge.onRewardedVideoPlacementInfo(placementConverter.toJson(ironRewardedVideoPlacementInfo))
		}
	}

	fun ironRewardedVideoServerParameters(paramsJson: String) {
		Log.e("IronSourceMister", "ironRewardedVideoServerParameters $paramsJson")
		// parseServerParams returns null for JSON it cannot parse, and that null is passed on to
		// IronSource unchanged.
		IronSource.setRewardedVideoServerParameters(
			videoServerParamsConverter.parseServerParams(paramsJson)
		)
	}

	fun ironSetUserID(userId: String) {
		Log.e("IronSourceMister", "ironSetUserID $userId")
		IronSource.setUserId(userId)
	}

	fun ironSourceInit(adUnits: Array<String>) {
		Log.e("IronSourceMister", "ironSourceInit $adUnits")
		val activity = activityProvider.getActivity()
		if (activity == null) {
			return
		}
		initSdk(adUnits, activity, ironSourceConfig.appKey())
		// The bridge is told right after initSdk returns, not from an SDK callback. Both steps are
		// skipped when no activity exists.
		ironSourceBridge.onAdsInitialized()
	}

	fun ironSourceIsRewardedVideoAvailable() {
		Log.e("IronSourceMister", "ironSourceIsRewardedVideoAvailable")
		val ironVideo = IronSource.isRewardedVideoAvailable()
		ironSourceBridge.onRewardedVideoAvailable(ironVideo)
	}

	fun ironSourceSetConsent(consent: Boolean) {
		Log.e("IronSourceMister", "ironSourceSetConsent $consent")
		IronSource.setConsent(consent)
	}

	fun ironSourceSetSegment(segmentJson: String) {
		Log.e("IronSourceMister", "ironSourceSetSegment $segmentJson")
		// parse returns null for invalid JSON or a missing customKeys object, and that null goes
		// to setSegment as is.
		IronSource.setSegment(
			segmentConverter.parse(segmentJson)
		)
	}

	fun isInterstitialPlacementCapped(placementName: String) {
		Log.e("IronSourceMister", "isInterstitialPlacementCapped $placementName")
		val ironPlacementCapped = IronSource.isInterstitialPlacementCapped(placementName)
		ironSourceBridge.onInterstitialPlacementCapped(ironPlacementCapped)
	}

	fun isInterstitialReady() {
		Log.e("IronSourceMister", "isInterstitialReady")
		if (IronSource.isInterstitialReady()) {
			ironSourceBridge.onInterstitialReady()
		} else {
			// Unlike the capped queries, a not-ready result is reported as an error event with the
			// default message rather than as false.
			ironSourceBridge.sendEvent(AdsErrors.defaultMessage())
		}
	}

	fun loadInsterstitial() {
		Log.e("IronSourceMister", "loadInsterstitial")
		IronSource.loadInterstitial()
	}

	fun setShouldTrackNetworkState(shouldTrack: Boolean) {
		Log.e("IronSourceMister", "setShouldTrackNetworkState $shouldTrack")
		val activity = activityProvider.getActivity()
		if (activity == null) {
			return
		}
		IronSource.shouldTrackNetworkState(activity, shouldTrack)
	}

	fun showInterstitial(placementName: String) {
		Log.e("IronSourceMister", "showInterstitial $placementName")
		IronSource.showInterstitial(placementName)
	}

	fun validateIntegration() {
		Log.e("IronSourceMister", "validateIntegration")
		val activity = activityProvider.getActivity()
		if (activity == null) {
			return
		}
		IntegrationHelper.validateIntegration(activity)
	}

	/**
	 * A format string matches only if it equals an AD_UNIT's toString() lowercased. The requested
	 * strings are not lowercased themselves. Duplicates count once because the filter walks the
	 * enum values.
	 */
	private fun initSdk(formats: Array<String>, activity: Activity, aplicationKey: String) {
		// Only the ad units whose lowercase names were requested are initialized
		val adUnits =
			IronSource.AD_UNIT.values().filter { formats.contains(it.toString().lowercase()) }
		// When nothing matches, including for an empty array, the SDK is initialized without
		// naming any ad units.
		if (adUnits.isNotEmpty()) {
			IronSource.init(activity, aplicationKey, *adUnits.toTypedArray())
		} else {
			IronSource.init(activity, aplicationKey)
		}
		// Adapter debugging is set on every init, from ironSourceConfig.
		IronSource.setAdaptersDebug(ironSourceConfig.adaptersDebugEnabled())
	}
}
