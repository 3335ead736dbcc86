/** Stand-in for the Google Mobile Ads SDK, which can't be had here: hears the rewarded ad that a load filled. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

	public abstract void onAdLoaded(RewardedAd rewardedAd);
}
