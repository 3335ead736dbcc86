/*
 * JSON payload for a readiness query, carrying only the callback string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IsAdReadyInput (
    val callback: String,

)
