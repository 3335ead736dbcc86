/** Stand-in for the IronSource SDK, which can't be had here: hears the rewarded video's events. */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener {

	void onRewardedVideoAvailabilityChanged(boolean available);

	void onRewardedVideoAdRewarded(Placement placement);

	void onRewardedVideoAdShowFailed(IronSourceError error);
}
