/*
 * Options for setJsConsoleLogging; every field is nullable, so none is required.
 */
package com.welsaza.debug_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class SetJsConsoleLoggingInput(
    val enableLogs: Boolean?,
    val logTag: String?,
    val callback: String?,
)
