package tracking

import android.os.Bundle

/**
 * Records a caught exception: logged, and sent as an "app_exception" event with its type and
 * message.
 */
class ErrorTracker(private val tracker: Tracker) {
    fun trackException(throwable: Throwable) {
        Logger.logException(throwable)
        tracker.track("app_exception", Bundle().apply {
            putString("type", throwable.javaClass.name)
            // message may be null; the event then carries "message" with no value.
            putString("message", throwable.message)
        })
    }
}
