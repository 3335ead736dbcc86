package sdk

import android.app.Application
import com.google.android.gms.ads.MobileAds

/**
 * Starts the ads SDK once per process, so the first ad request doesn't wait for it.
 */
class SdkInitializer {
    fun initialize(application: Application) {
        // Takes the Application, so no Activity is held by the SDK.
        MobileAds.initialize(application)
    }
}
