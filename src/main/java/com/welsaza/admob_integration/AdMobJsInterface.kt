/*
 * Bridges WebView JavaScript to AdMobBridge: each of the three methods receives a JSON string,
 * decodes it with the parser's Moshi instance into its typed input, and forwards the decoded
 * value. A literal JSON null decodes to null and the call is silently dropped, while malformed
 * JSON or a missing required field throws out of fromJson.
 */
package com.welsaza.admob_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import ads.AdMobBridge
import jsbridge.JsInputParser

@Keep
class AdMobJsInterface(
    private val inputParser: JsInputParser,
    private val implementation: AdMobBridge
) {

    @Keep
    @JavascriptInterface
    fun loadAd(params: String) {
        inputParser.moshiProvider().moshi().adapter(LoadAdInput::class.java)
            .fromJson(params)?.let {
                implementation.loadAd(it)
            }
    }

    @Keep
    @JavascriptInterface
    fun isAdReady(params: String) {
        inputParser.moshiProvider().moshi().adapter(IsAdReadyInput::class.java)
            .fromJson(params)?.let {
                implementation.isAdReady(it)
            }
    }

    @Keep
    @JavascriptInterface
    fun showAd(params: String) {
        inputParser.moshiProvider().moshi().adapter(ShowAdInput::class.java)
            .fromJson(params)?.let {
                implementation.showAd(it)
            }
    }
}
