/*
 * Closes the splash screen on request from the page by posting hideSplash to the main thread
 * through the shared dispatcher. The post is tagged CLOSE_SPLASH so that a posting failure is
 * logged under that name.
 */
package com.welsaza.webengine.js;

import splash.SplashController;

class SplashInterface {
    private final SplashController splashScreen;
    private final MainThreadDispatcher dispatcher;

    SplashInterface(final SplashController splashScreen, final MainThreadDispatcher dispatcher) {
        this.splashScreen = splashScreen;
        this.dispatcher = dispatcher;
    }

    void close() {
        dispatcher.post(MainThreadDispatcher.Action.CLOSE_SPLASH, new Runnable() {
            @Override public void run() {
                splashScreen.hideSplash();
            }
        });
    }
}
