package resources

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import config.UrlProvider

/**
 * Builds the page's WebView with its settings and storage, and picks the address it opens.
 */
class FragmentHelper(
    private val settings: UrlProvider,
    private val webViewSettings: WebViewSettings,
    private val dataStore: DataStore,
) {
    fun createWebView(context: Context): WebView {
        val webView = WebView(context)
        // Both are applied before the view is returned, so no page loads without script, DOM
        // storage or third-party cookies.
        webViewSettings.applyTo(webView)
        dataStore.applyTo(webView)
        return webView
    }

    /** The intent's URL (a deep link or a notification's link), else the base URL. */
    fun urlFor(intent: Intent?): String = intent?.dataString ?: settings.getBaseUrl()
}
