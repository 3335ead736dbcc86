package resources

import android.webkit.CookieManager
import android.webkit.WebView
import tracking.Logger

/**
 * Where the game at baseUrl keeps its data: cookies (also those its sign-in frames set) and
 * storage.
 */
class DataStore(private val baseUrl: String) {
    fun applyTo(webView: WebView) {
        webView.settings.databaseEnabled = true
        val cookieManager = CookieManager.getInstance()
        // Lets frames from other sites, such as sign-in, keep their cookies.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        Logger.log("Storage on for $baseUrl")
    }
}
