/** Stand-in for the IronSource SDK, which can't be had here: a placement, as the SDK's dashboard sets it up. */
package com.ironsource.mediationsdk.model;

public final class Placement {

	private final int placementId;
	private final String placementName;
	private final boolean isDefault;
	private final String rewardName;
	private final int rewardAmount;

	public Placement(int placementId, String placementName, boolean isDefault, String rewardName, int rewardAmount) {
		this.placementId = placementId;
		this.placementName = placementName;
		this.isDefault = isDefault;
		this.rewardName = rewardName;
		this.rewardAmount = rewardAmount;
	}

	public int getPlacementId() {
		return placementId;
	}

	public String getPlacementName() {
		return placementName;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public String getRewardName() {
		return rewardName;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}
}
