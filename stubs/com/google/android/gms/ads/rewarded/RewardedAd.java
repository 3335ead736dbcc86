/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: a rewarded ad. Every load is
 * filled with a plain placeholder ad, whose reward is a plain placeholder item; the callback and
 * the reward listener are called on the main looper, as the SDK calls them.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {

	private RewardedAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
		// Never fails; the SDK's load can end in onAdFailedToLoad.
		new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
	}

	/** The placeholder has nothing to watch, so the reward is earned as soon as it shows. */
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem("reward")));
	}
}
