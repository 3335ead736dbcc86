package resources

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import tracking.Logger

/**
 * Opens a link in whatever app handles it (a browser for web links, a mail or phone app for
 * mailto: and tel:).
 */
class FallbackLauncher(private val context: Context) {
    fun launch(uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // With no app for the scheme the link is only logged, and nothing happens on screen.
            Logger.log("No app opens $uri")
        }
    }
}
