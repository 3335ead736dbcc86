package jsbridge

import android.webkit.WebView
import org.json.JSONObject

/**
 * Calls the page function named callback as callback(error, output): error is a JS string or
 * null, output the JSON text (a JS literal) or null.
 */
class JsCallbackCall(
    private val callback: String,
    private val errorMessage: String?,
    private val output: String?,
) {
    fun executeOn(webView: WebView) {
        // quote makes the message a valid JS string literal, so a quote or newline in it cannot
        // break the script.
        val error = errorMessage?.let { JSONObject.quote(it) } ?: "null"
        // For example, callback "cb" with error Oops and no output gives cb("Oops", null).
        val script = "$callback($error, ${output ?: "null"})"
        // Bridge methods run on a WebView thread; scripts are evaluated on the main thread.
        webView.post { webView.evaluateJavascript(script, null) }
    }
}
