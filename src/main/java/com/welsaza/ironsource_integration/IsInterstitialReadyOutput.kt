/*
 * Holds one required boolean, isReady, exchanged with JSON through Moshi.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IsInterstitialReadyOutput(
  val isReady: Boolean
)
