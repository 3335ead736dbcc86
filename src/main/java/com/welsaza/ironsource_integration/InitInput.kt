/*
 * Holds an optional app key and callback plus a required ad unit array, which equals compares by
 * reference.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class InitInput(
  val appKey: String?,
  val adUnits: Array<String>,
  val callback: String?,
)
