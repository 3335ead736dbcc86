/**
 * Stand-in for the IronSource mediation SDK, which can't be had here. It keeps what the app tells
 * it (app key and ad units, consent, user ids, segment, server parameters, network-state tracking,
 * adapter debugging, whether the main activity is resumed) and fills every load with a plain
 * placeholder ad: the rewarded video as soon as its unit is initialized (and again after each
 * show), an interstitial or a banner when loaded. Listeners are called on the main looper, as the
 * SDK calls them. It knows no placement until a test adds one with addPlacement; a show or load
 * under a placement it doesn't know, or a capped one, fails.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public final class IronSource {

	public enum AD_UNIT {
		REWARDED_VIDEO,
		INTERSTITIAL,
		BANNER
	}

	private static final Set<AD_UNIT> adUnits = EnumSet.noneOf(AD_UNIT.class);
	private static final Map<String, Placement> placements = new HashMap<>();
	private static final Set<String> cappedPlacements = new HashSet<>();

	private static String appKey;
	private static boolean consent;
	private static String userId;
	private static String dynamicUserId;
	private static IronSourceSegment segment;
	private static Map<String, String> rewardedVideoServerParameters;
	private static boolean trackingNetworkState;
	private static boolean adaptersDebug;
	private static boolean resumed;
	private static String advertiserId;

	private static RewardedVideoListener rewardedVideoListener;
	private static InterstitialListener interstitialListener;
	private static boolean rewardedVideoAvailable;
	private static boolean interstitialReady;

	private IronSource() {
	}

	/** Without ad units, every unit is initialized; a later init adds its units to those. */
	public static void init(Activity activity, String appKey, AD_UNIT... units) {
		IronSource.appKey = appKey;
		adUnits.addAll(units.length == 0 ? EnumSet.allOf(AD_UNIT.class) : Arrays.asList(units));
		if (adUnits.contains(AD_UNIT.REWARDED_VIDEO) && !rewardedVideoAvailable) {
			fillRewardedVideo();
		}
	}

	public static void setAdaptersDebug(boolean enabled) {
		adaptersDebug = enabled;
	}

	public static void setConsent(boolean consent) {
		IronSource.consent = consent;
	}

	public static void setUserId(String userId) {
		IronSource.userId = userId;
	}

	public static void setDynamicUserId(String dynamicUserId) {
		IronSource.dynamicUserId = dynamicUserId;
	}

	public static void setSegment(IronSourceSegment segment) {
		IronSource.segment = segment;
	}

	public static void setRewardedVideoServerParameters(Map<String, String> parameters) {
		rewardedVideoServerParameters = parameters;
	}

	public static void clearRewardedVideoServerParameters() {
		rewardedVideoServerParameters = null;
	}

	public static void shouldTrackNetworkState(Context context, boolean track) {
		trackingNetworkState = track;
	}

	public static void onResume(Activity activity) {
		resumed = true;
	}

	public static void onPause(Activity activity) {
		resumed = false;
	}

	/** The device has no advertising id here, so one is made on this machine, once per process. */
	public static String getAdvertiserId(Context context) {
		if (advertiserId == null) {
			advertiserId = UUID.randomUUID().toString();
		}
		return advertiserId;
	}

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		rewardedVideoListener = listener;
	}

	public static boolean isRewardedVideoAvailable() {
		return rewardedVideoAvailable;
	}

	public static Placement getRewardedVideoPlacementInfo(String placementName) {
		return placements.get(placementName);
	}

	public static boolean isRewardedVideoPlacementCapped(String placementName) {
		return cappedPlacements.contains(placementName);
	}

	/** The placeholder has nothing to watch, so the reward is granted as soon as it shows. */
	public static void showRewardedVideo(String placementName) {
		Placement placement = placements.get(placementName);
		IronSourceError error = rewardedVideoAvailable ? placementError(placementName, placement != null)
				: new IronSourceError("No ads to show");
		if (error != null) {
			notifyRewardedVideo(listener -> listener.onRewardedVideoAdShowFailed(error));
			return;
		}
		rewardedVideoAvailable = false;
		notifyRewardedVideo(listener -> {
			listener.onRewardedVideoAvailabilityChanged(false);
			listener.onRewardedVideoAdRewarded(placement);
		});
		fillRewardedVideo();
	}

	public static void setInterstitialListener(InterstitialListener listener) {
		interstitialListener = listener;
	}

	public static void loadInterstitial() {
		if (!adUnits.contains(AD_UNIT.INTERSTITIAL)) {
			notifyInterstitial(listener -> listener.onInterstitialAdLoadFailed(new IronSourceError("Interstitial is not initialized")));
			return;
		}
		// Every load succeeds here; the SDK calls onInterstitialAdLoadFailed when no network fills
		// one.
		interstitialReady = true;
		notifyInterstitial(InterstitialListener::onInterstitialAdReady);
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	public static boolean isInterstitialPlacementCapped(String placementName) {
		return cappedPlacements.contains(placementName);
	}

	public static void showInterstitial() {
		showInterstitial(null);
	}

	/** Without a placement name the default placement shows. The placeholder closes as soon as it has shown. */
	public static void showInterstitial(String placementName) {
		IronSourceError error = interstitialReady ? placementError(placementName, placementName == null || placements.containsKey(placementName))
				: new IronSourceError("No ads to show");
		if (error != null) {
			notifyInterstitial(listener -> listener.onInterstitialAdShowFailed(error));
			return;
		}
		interstitialReady = false;
		notifyInterstitial(listener -> {
			listener.onInterstitialAdOpened();
			listener.onInterstitialAdShowSucceeded();
			listener.onInterstitialAdClosed();
		});
	}

	public static IronSourceBannerLayout createBanner(Activity activity) {
		return new IronSourceBannerLayout(activity);
	}

	public static void loadBanner(IronSourceBannerLayout banner) {
		loadBanner(banner, null);
	}

	public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
		IronSourceError error = adUnits.contains(AD_UNIT.BANNER)
				? placementError(placementName, placementName == null || placements.containsKey(placementName))
				: new IronSourceError("Banner is not initialized");
		// Fails only for an uninitialized unit or an unknown or capped placement; the SDK also
		// fails a banner that nothing fills.
		mainHandler().post(() -> {
			if (error != null) {
				banner.fail(error);
			} else {
				banner.fill();
			}
		});
	}

	public static void destroyBanner(IronSourceBannerLayout banner) {
		banner.destroy();
	}

	/** Used only by tests: sets up a placement, as the SDK's dashboard would; a capped one can't show. */
	public static void addPlacement(Placement placement, boolean capped) {
		placements.put(placement.getPlacementName(), placement);
		if (capped) {
			cappedPlacements.add(placement.getPlacementName());
		} else {
			cappedPlacements.remove(placement.getPlacementName());
		}
	}

	public static String getAppKey() {
		return appKey;
	}

	/** Read by tests. */
	public static boolean getConsent() {
		return consent;
	}

	/** Read by tests. */
	public static String getUserId() {
		return userId;
	}

	/** Read by tests. */
	public static String getDynamicUserId() {
		return dynamicUserId;
	}

	/** Read by tests. */
	public static IronSourceSegment getSegment() {
		return segment;
	}

	/** Read by tests. */
	public static Map<String, String> getRewardedVideoServerParameters() {
		return rewardedVideoServerParameters;
	}

	/** Read by tests. */
	public static boolean isTrackingNetworkState() {
		return trackingNetworkState;
	}

	/** Read by tests. */
	public static boolean isResumed() {
		return resumed;
	}

	private static IronSourceError placementError(String placementName, boolean known) {
		if (!known) {
			return new IronSourceError("Placement " + placementName + " is not found");
		}
		return cappedPlacements.contains(placementName) ? new IronSourceError("Placement " + placementName + " is capped") : null;
	}

	/** The next video loads as soon as there is none to show. */
	private static void fillRewardedVideo() {
		// Always fills, unlike the SDK, whose video stays unavailable while no network has one to
		// offer.
		rewardedVideoAvailable = true;
		notifyRewardedVideo(listener -> listener.onRewardedVideoAvailabilityChanged(true));
	}

	private static void notifyRewardedVideo(Consumer<RewardedVideoListener> event) {
		mainHandler().post(() -> {
			if (rewardedVideoListener != null) {
				event.accept(rewardedVideoListener);
			}
		});
	}

	private static void notifyInterstitial(Consumer<InterstitialListener> event) {
		mainHandler().post(() -> {
			if (interstitialListener != null) {
				event.accept(interstitialListener);
			}
		});
	}

	private static Handler mainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
