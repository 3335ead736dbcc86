/*
 * Runs actions on the main thread: each post hands a Runnable to a Handler on the main looper. The
 * Action value only labels the log entry if posting throws. The factory builds one instance and
 * shares it among the bridge helpers.
 */
package com.welsaza.webengine.js;

import android.os.Handler;
import android.os.Looper;

import tracking.Logger;

class MainThreadDispatcher {
    private final Handler handler;

    private MainThreadDispatcher(final Handler handler) {
        this.handler = handler;
    }

    /**
     * Only an exception from handler.post itself is caught. One thrown later, while the runnable
     * runs on the main thread, is not caught here.
     */
    void post(Action action, final Runnable runnable) {
        try {
            handler.post(runnable);
        } catch(Exception e) {
            Logger.log("Error when running action: " + action.name());
            Logger.logException(e);
        }
    }

    static MainThreadDispatcher create() {
        return new MainThreadDispatcher(new Handler(Looper.getMainLooper()));
    }

    public enum Action {
        OPEN_FACEBOOK_LOGIN,
        FACEBOOK_LOGOUT,
        CLOSE_SPLASH,
        HIDE_BANNER,
        SHOW_BANNER,
        LAUNCH_VIDEO_REWARD,
        SHARE_DIALOG,
        EVENT
    }
}
