package ads

import android.app.Application
import com.facebook.appevents.AppEventsLogger

/**
 * Starts the tracking of app installs and launches that ad campaigns are measured by.
 */
class TrackingInitializer {
    /**
     * Takes the Application, not an activity, so it can run before any activity exists.
     */
    fun initialize(application: Application) {
        AppEventsLogger.activateApp(application)
    }
}
