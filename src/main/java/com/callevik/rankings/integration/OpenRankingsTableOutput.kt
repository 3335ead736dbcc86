package com.callevik.rankings.integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The user picked in the rankings table, sent to the page as a string id.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OpenRankingsTableOutput(
    val userId: String
)
