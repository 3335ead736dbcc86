/*
 * Builds the Tracker on the application's FirebaseAnalytics instance; @JvmStatic lets Java call
 * create directly.
 */
package tracking

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

object TrackerFactory {
    @JvmStatic
    fun create(application: Application): Tracker = Tracker(FirebaseAnalytics.getInstance(application))
}
