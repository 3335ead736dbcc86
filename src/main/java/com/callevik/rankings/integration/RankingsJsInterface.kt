package com.callevik.rankings.integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.rankings.bridge.RankingsTableLauncher
import jsbridge.JsInputParser

/**
 * The page's "RankingsTable" object; kept from shrinking because the WebView calls it by name.
 */
@Keep
class RankingsJsInterface(
    private val jsInputParser: JsInputParser,
    private val rankingsTableLauncher: RankingsTableLauncher
) {
    /**
     * Runs on a WebView bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun open(params: String) {
        // A JSON null body is dropped; malformed input or a missing required key throws.
        jsInputParser.moshiProvider().moshi().adapter(OpenRankingsTableInput::class.java).fromJson(params)?.let {
            // Reached only when the parsed input is non-null.
            rankingsTableLauncher.open(it)
        }
    }
}
