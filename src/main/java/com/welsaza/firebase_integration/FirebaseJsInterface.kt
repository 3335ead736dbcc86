/*
 * Exposes five calls to page JavaScript in a WebView. Each call takes a JSON string, parses it
 * into a typed input object using an adapter from the injected parser's Moshi instance, and passes
 * that object to the implementation. The class keeps no state between calls, so they can come in
 * any order.
 */
package com.welsaza.firebase_integration

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import integration.FirebaseImplementation
import jsbridge.JsInputParser

@Keep
class FirebaseJsInterface(private val inputParser: JsInputParser, private val implementation: FirebaseImplementation) {

    @JavascriptInterface
    fun logEvent(params: String) {
        // If parsing yields null, the call does nothing. Malformed JSON or a missing required
        // field throws out of this method, because nothing here catches it.
        inputParser.moshiProvider().moshi().adapter(LogEventInput::class.java).fromJson(params)?.let {
            implementation.logEvent(it)
        }
    }

    @JavascriptInterface
    fun setUserId(params: String) {
        inputParser.moshiProvider().moshi().adapter(SetUserIdInput::class.java).fromJson(params)?.let {
            implementation.setUserId(it)
        }
    }

    @JavascriptInterface
    fun setUserProperties(params: String) {
        inputParser.moshiProvider().moshi().adapter(SetUserPropertiesInput::class.java).fromJson(params)?.let {
            implementation.setUserProperties(it)
        }
    }

    @JavascriptInterface
    fun subscribeToTopic(params: String) {
        inputParser.moshiProvider().moshi().adapter(SubscribeToTopicInput::class.java).fromJson(params)?.let {
            implementation.subscribeToTopic(it)
        }
    }

    @JavascriptInterface
    fun unsubscribeFromTopic(params: String) {
        inputParser.moshiProvider().moshi().adapter(UnsubscribeFromTopicInput::class.java).fromJson(params)?.let {
            implementation.unsubscribeFromTopic(it)
        }
    }

}
