/*
 * Forwards named numeric analytics events to the AnalyticsLogger, deferring each call to the main
 * thread through the shared MainThreadDispatcher.
 */
package com.welsaza.webengine.js;

import tracking.AnalyticsLogger;

public class EventLoggerInterface {
    private final AnalyticsLogger analytics;
    private final MainThreadDispatcher dispatcher;

    EventLoggerInterface(final AnalyticsLogger analytics, MainThreadDispatcher dispatcher) {
        this.analytics = analytics;
        this.dispatcher = dispatcher;
    }

    /**
     * Returns at once; the event is logged later on the main looper, and the EVENT tag only names
     * the action if posting fails.
     */
    void logEvent(final String eventName, final double value) {
        dispatcher.post(MainThreadDispatcher.Action.EVENT, new Runnable() {
            @Override public void run() {
                analytics.logEvent(eventName, value);
            }
        });
    }
}
