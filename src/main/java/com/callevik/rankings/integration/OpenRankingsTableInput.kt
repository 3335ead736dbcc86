package com.callevik.rankings.integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * What the page sends to open the rankings table. callback is answered once the screen is
 * launched; onUserSelectedCallback, when given, gets the user picked there.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OpenRankingsTableInput(
    val seasonId: Long,
    val communityId: Long,
    val memberId: Long,
    val inviteUrl: String,
    val callback: String,
    val onUserSelectedCallback: String?
)
