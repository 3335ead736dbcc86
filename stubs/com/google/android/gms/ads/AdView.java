/**
 * Stand-in for the Google Mobile Ads SDK, which can't be had here: the banner view. Every request
 * is filled with a plain placeholder of the ad's size, and the listener hears of it on the main
 * looper, as the SDK calls it. A paused view delivers its ad once resumed; destroy drops the ad
 * and any load under way, and a later loadAd fills the view again.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private AdListener adListener;
	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;
	private boolean loading;
	private boolean paused;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		// Unlike the SDK, which throws unless the size and ad unit id are set first, this loads
		// regardless.
		loading = true;
		mainHandler.post(this::fill);
	}

	public void destroy() {
		loading = false;
		removeAllViews();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		if (loading) {
			mainHandler.post(this::fill);
		}
	}

	private void fill() {
		if (!loading || paused) {
			return;
		}
		loading = false;
		removeAllViews();
		View placeholder = new View(getContext());
		placeholder.setBackgroundColor(Color.LTGRAY);
		placeholder.setContentDescription(adUnitId);
		float density = getResources().getDisplayMetrics().density;
		addView(placeholder, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density), Gravity.CENTER));
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}
}
