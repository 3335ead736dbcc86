package com.welsaza.webengine.js;

import com.welsaza.BannerView;

/**
 * Loads and hides the banner on the main thread, since bridge calls arrive on another thread. The
 * banner shows once its ad has loaded.
 */
class BannerAdsInterface {
    private final BannerView bannerView;
    private final MainThreadDispatcher dispatcher;

    BannerAdsInterface(final BannerView bannerView, final MainThreadDispatcher dispatcher) {
        this.bannerView = bannerView;
        this.dispatcher = dispatcher;
    }

    void show() {
        // This only posts the load. Nothing here waits for the ad or reports back to the page.
        dispatcher.post(MainThreadDispatcher.Action.SHOW_BANNER, new Runnable() {
            @Override public void run() {
                bannerView.loadAd();
            }
        });
    }

    /**
     * Hiding is posted the same way, under its own action.
     */
    void hide() {
        dispatcher.post(MainThreadDispatcher.Action.HIDE_BANNER, new Runnable() {
            @Override public void run() {
                bannerView.hideAd();
            }
        });
    }
}
