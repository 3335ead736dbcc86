/*
 * Carries a setUserId request: a required id and an optional callback.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SetUserIdInput(val id: String, val callback: String?)
