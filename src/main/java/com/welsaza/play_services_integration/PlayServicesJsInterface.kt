/*
 * Exposes authenticate to JavaScript in a WebView by parsing the JSON string into
 * AuthenticateInput and passing it to PlayServicesApi. A JSON null argument does nothing, and
 * malformed input throws from fromJson.
 */
package com.welsaza.play_services_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import jsbridge.JsInputParser
import playservices.PlayServicesApi

@Keep
public class PlayServicesJsInterface(
    private val inputParser: JsInputParser,
    private val implementation: PlayServicesApi
) {
    @JavascriptInterface
    public fun authenticate(params: String) {
        inputParser.moshiProvider().moshi().adapter(AuthenticateInput::class.java).fromJson(params)?.let {
            implementation.authenticate(it)
        }
    }
}
