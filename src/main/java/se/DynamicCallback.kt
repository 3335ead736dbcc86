package se

import android.webkit.WebView

/**
 * Answers the page's callbacks on the WebView that the bridges are registered on.
 */
class DynamicCallback(
    private val webView: WebView,
    private val moshiProvider: MoshiProvider,
) {
    fun moshiProvider(): MoshiProvider = moshiProvider

    fun callbackExecutor(): WebView = webView

    fun sendSuccess(jSCallback: String) {
        JsCallbackCall(callback = jSCallback, errorMessage = null, output = null).executeOn(webView)
    }

    fun sendError(jSCallback: String, errorMessage: String) {
        JsCallbackCall(callback = jSCallback, errorMessage = errorMessage, output = null).executeOn(webView)
    }
}
