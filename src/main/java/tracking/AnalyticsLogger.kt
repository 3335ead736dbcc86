package tracking

import android.os.Bundle

/**
 * Logs the page's numeric events, the number under the parameter "value".
 */
class AnalyticsLogger(private val tracker: Tracker) {
    fun logEvent(eventName: String, value: Double) {
        // Every event carries one double under "value" and nothing else.
        tracker.track(eventName, Bundle().apply { putDouble("value", value) })
    }
}
