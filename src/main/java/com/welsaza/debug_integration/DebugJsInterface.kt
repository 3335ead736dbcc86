/*
 * Exposes setJsConsoleLogging to WebView JavaScript, parsing its JSON string argument into
 * SetJsConsoleLoggingInput and passing it to DebugImplementation.
 */
package com.welsaza.debug_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import integration.DebugImplementation
import jsbridge.JsInputParser

@Keep
internal class DebugJsInterface(
    private val inputParser: JsInputParser,
    private val implementation: DebugImplementation,
) {
    @JavascriptInterface
    fun setJsConsoleLogging(params: String) {
        // A params string of JSON null yields null, so the call returns without executing.
        val input: SetJsConsoleLoggingInput = inputParser.moshiProvider().moshi()
            .adapter(SetJsConsoleLoggingInput::class.java)
            .fromJson(params)
            ?: return
        implementation.execute(input)
    }
}
