package com.welsaza.webengine.js;

import com.welsaza.FacebookLoginHelper;

/**
 * Runs the page's Facebook login and logout on the main thread, since bridge calls arrive on
 * another thread.
 */
class FacebookInterface {
    private final FacebookLoginHelper loginHelper;
    private final MainThreadDispatcher dispatcher;

    FacebookInterface(final FacebookLoginHelper loginHelper, final MainThreadDispatcher dispatcher) {
        this.loginHelper = loginHelper;
        this.dispatcher = dispatcher;
    }

    /**
     * Returns at once. The login result does not come back through this method.
     */
    void openLogin() {
        dispatcher.post(MainThreadDispatcher.Action.OPEN_FACEBOOK_LOGIN, new Runnable() {
            @Override public void run() {
                loginHelper.login();
            }
        });
    }

    /**
     * Returns at once. The logout runs later, on the main thread.
     */
    void logout() {
        dispatcher.post(MainThreadDispatcher.Action.FACEBOOK_LOGOUT, new Runnable() {
            @Override public void run() {
                loginHelper.logOut();
            }
        });
    }
}
