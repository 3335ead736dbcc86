/** Stand-in for the Google Mobile Ads SDK, which can't be had here: the banner's listener; each event does nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
