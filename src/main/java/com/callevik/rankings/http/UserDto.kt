/*
 * Describes a user by numeric id, display name and avatar details.
 */
package com.callevik.rankings.http

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDto(
    val id: Long,
    val name: String,
    val avatar: AvatarDto
)
