/*
 * Carries an optional callback string that may be null or absent.
 */
package com.welsaza.ironsource_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class DestroyBannerBottomInput(
  public val callback: String?,
)
