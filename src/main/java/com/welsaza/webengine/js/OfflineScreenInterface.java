/*
 * Maps the bridge's show and hide calls onto the offline screen callbacks: show passes its message
 * to onOffline, and hide calls onOnline. Both run on the caller's thread, with no posting.
 */
package com.welsaza.webengine.js;

import app.resources.OfflineScreenHost;

class OfflineScreenInterface {
    private final OfflineScreenHost.OfflineScreenCallbacks screen;

    OfflineScreenInterface(final OfflineScreenHost.OfflineScreenCallbacks screen) {
        this.screen = screen;
    }

    void hide() {
        screen.onOnline();
    }

    void show(final String message) {
        screen.onOffline(message);
    }
}
