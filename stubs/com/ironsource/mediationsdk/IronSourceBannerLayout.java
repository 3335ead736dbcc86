/** Stand-in for the IronSource SDK, which can't be had here: the view that holds a banner; a load fills it with a plain placeholder. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {

	private static final int BANNER_HEIGHT_DP = 50;

	private BannerListener bannerListener;
	private boolean destroyed;

	IronSourceBannerLayout(Activity activity) {
		super(activity);
	}

	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	/** A banner destroyed before its load ends hears nothing. */
	void fill() {
		if (destroyed) {
			return;
		}
		removeAllViews();
		View placeholder = new View(getContext());
		placeholder.setBackgroundColor(Color.LTGRAY);
		int height = Math.round(BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
		addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		if (bannerListener != null) {
			bannerListener.onBannerAdLoaded();
		}
	}

	void fail(IronSourceError error) {
		if (!destroyed && bannerListener != null) {
			bannerListener.onBannerAdLoadFailed(error);
		}
	}

	void destroy() {
		destroyed = true;
		removeAllViews();
	}
}
