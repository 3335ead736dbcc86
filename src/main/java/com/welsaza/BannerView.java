/*
 * Hosts an ad banner, inflated from a layout into this frame, and shows the frame only after an
 * advert loads. The listener set in onFinishInflate shows the frame and paints the ad black on
 * success. On failure it hides the frame and destroys the ad. loadAd starts a request with a
 * transparent background in the meantime.
 */
package com.welsaza;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import tracking.Logger;

import resources.LayoutIds;
import resources.ViewIds;

public class BannerView extends FrameLayout {

	public final AdView adView;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(LayoutIds.include_banner, this);

		// findViewById searches only this frame's children, so it finds the ad view only because
		// the inflate above attached the layout to this view.
		adView = findViewById(ViewIds.ad_view);
	}

	public void hideAd() {
		setVisibility(View.GONE);
		adView.destroy();
	}

	public void loadAd() {
		adView.setBackgroundColor(Color.TRANSPARENT);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Runs when the layout that declares this view finishes inflating; by then the constructor has
	 * already set adView.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Logger.log("Failed to load advert " + loadAdError.toString());
				hideAd();
			}

			@Override
			public void onAdLoaded() {
				Logger.log("Advert loaded successfully");
				BannerView.this.setVisibility(View.VISIBLE);
				adView.setBackgroundColor(Color.BLACK);
			}
		});
	}

}
