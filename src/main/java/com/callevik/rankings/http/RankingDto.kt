package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * One standings answer: the member's own entry, when the API knows it, and the table.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RankingDto(
    val me: UserRankingDto?,
    val ranking: RankingPositionDto
)
