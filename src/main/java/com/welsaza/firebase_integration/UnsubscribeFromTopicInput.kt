/*
 * Holds a topic name and callback string, both required and non-null, read from JSON.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class UnsubscribeFromTopicInput(
  public val topicName: String,
  public val callback: String,
)
