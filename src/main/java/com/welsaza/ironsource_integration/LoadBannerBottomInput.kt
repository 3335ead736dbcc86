/*
 * Holds an optional placement and a required observer string for Moshi JSON.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoadBannerBottomInput(
  val placement: String?,
  val observer: String
)
