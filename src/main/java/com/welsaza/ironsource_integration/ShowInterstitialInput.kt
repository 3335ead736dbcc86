/*
 * Holds a placement and a callback, both nullable strings, for Moshi JSON.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShowInterstitialInput(
  val placement: String?,
  val callback: String?
)
