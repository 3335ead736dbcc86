/*
 * Result payload holding only the ad unit string.
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoadAdOutput (
    val adUnit: String,

)
