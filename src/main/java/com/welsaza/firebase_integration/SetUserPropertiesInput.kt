/*
 * Carries a setUserProperties request: a required parameter map and an optional callback.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SetUserPropertiesInput(val params: Map<String, Any>, val callback: String?)
