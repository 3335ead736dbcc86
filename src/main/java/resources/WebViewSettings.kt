package resources

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * The web game's settings: script and DOM storage on, and the app's mark appended to the user agent.
 */
class WebViewSettings(private val webConfig: String) {
    @SuppressLint("SetJavaScriptEnabled")
    fun applyTo(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Appended after a space, keeping the default agent; each further applyTo call appends
        // webConfig again.
        settings.userAgentString = settings.userAgentString + " " + webConfig
    }
}
