/*
 * Account data from authentication: the profile and token strings may be null, while both scope
 * lists and isExpired must always be present.
 */
package com.welsaza.play_services_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class AuthenticateOutput(
    public val id: String?,
    public val idToken: String?,
    public val email: String?,
    public val displayName: String?,
    public val familyName: String?,
    public val givenName: String?,
    public val photoUrl: String?,
    public val requestedScopes: List<String>,
    public val grantedScopes: List<String>,
    public val isExpired: Boolean,
    public val serverAuthCode: String?
)
