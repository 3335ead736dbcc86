/*
 * Argument for authenticate, with a callback string that must be present.
 */
package com.welsaza.play_services_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class AuthenticateInput(
    public val callback: String
)
