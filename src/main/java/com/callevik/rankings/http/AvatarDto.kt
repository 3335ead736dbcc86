package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Initials on a hex colour (such as "#3F51B5") are always sent; picture is the URL of the user's
 * photo, absent or null when there is none.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AvatarDto(
    val initials: String,
    val color: String,
    val picture: String?
)
