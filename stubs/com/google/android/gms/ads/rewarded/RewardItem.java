/** Stand-in for the Google Mobile Ads SDK, which can't be had here: the reward that a rewarded ad grants. */
package com.google.android.gms.ads.rewarded;

public final class RewardItem {

	private final String type;

	RewardItem(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
