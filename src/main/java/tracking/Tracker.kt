/*
 * Hands each event name and its Bundle unchanged to FirebaseAnalytics.logEvent.
 */
package tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events.
 */
class Tracker(private val analytics: FirebaseAnalytics) {
    fun track(eventName: String, params: Bundle) {
        analytics.logEvent(eventName, params)
    }
}
