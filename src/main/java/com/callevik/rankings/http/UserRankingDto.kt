/*
 * Holds one user's standing: rank, points and team value, plus player counts and the user
 * themselves.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserRankingDto(
    val players: Int,
    val points: Long,
    val rank: Int,
    val teamValue: Long,
    val user: UserDto,
    val linedUpPlayers: Int,
    val scoredLinedUpPlayers: Int
)
