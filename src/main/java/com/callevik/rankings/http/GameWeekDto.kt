package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * One started game week of a season; all three keys are required.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GameWeekDto(
    val id: Long,
    val name: String,
    val number: Int
)
