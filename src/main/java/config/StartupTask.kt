package config

import android.webkit.CookieManager
import tracking.Logger

/**
 * Work done once the WebView exists and before the page loads: the page keeps its session in
 * cookies, so they must be accepted before the first request.
 */
class StartupTask(private val urls: UrlProvider) {
    fun run() {
        // Must run before the first page request, or the session cookie is refused.
        CookieManager.getInstance().setAcceptCookie(true)
        Logger.log("Starting with " + urls.getBaseUrl())
    }
}
