/*
 * Holds the reward string that ShowAdOutputJsonAdapter maps to "reward".
 */
package com.welsaza.admob_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class ShowAdOutput(
    val reward: String,
)
