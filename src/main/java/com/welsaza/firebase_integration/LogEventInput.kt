/*
 * Carries a logEvent request: a required event name, plus optional parameters and an optional
 * callback.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LogEventInput(val eventName: String, val params: Map<String, Any>?, val callback: String?)
