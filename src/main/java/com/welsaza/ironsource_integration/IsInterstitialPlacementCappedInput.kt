/*
 * Pairs a required callback string with a required placement name, both non-null.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class IsInterstitialPlacementCappedInput(
  public val callback: String,
  public val placement: String,
)
