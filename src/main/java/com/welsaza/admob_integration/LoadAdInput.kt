/*
 * JSON payload naming the ad unit to load and its callback string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoadAdInput (
    val adUnit: String,
    val callback: String,

)
