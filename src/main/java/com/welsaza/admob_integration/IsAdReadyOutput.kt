/*
 * Result payload reporting whether an ad is ready, as one boolean.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IsAdReadyOutput (
    val isAdReady: Boolean,

)
