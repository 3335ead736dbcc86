/*
 * Holds one community's id and its ordered list of user rankings.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RankingPositionDto(
    val communityId: Long,
    val positions: List<UserRankingDto>
)
