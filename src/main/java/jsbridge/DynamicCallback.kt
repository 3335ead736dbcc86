package jsbridge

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

    /**
     * Gives callback(null, null).
     */
    fun sendSuccess(jSCallback: String) {
        JsCallbackCall(callback = jSCallback, errorMessage = null, output = null).executeOn(webView)
    }

    /**
     * Gives callback("<message>", null), with the message quoted as a JS string.
     */
    fun sendError(jSCallback: String, errorMessage: String) {
        JsCallbackCall(callback = jSCallback, errorMessage = errorMessage, output = null).executeOn(webView)
    }

    /** Answers the callback with the output, written as JSON by its Moshi adapter. */
    inline fun <reified T> sendOutput(jSCallback: String, output: T) {
        // The reified T lets Moshi pick the adapter for the output's declared type at each call
        // site.
        val json = moshiProvider().moshi().adapter(T::class.java).toJson(output)
        JsCallbackCall(callback = jSCallback, errorMessage = null, output = json).executeOn(callbackExecutor())
    }
}
