/*
 * Carries a subscribeToTopic request in which both the topic name and the callback are required.
 */
package com.welsaza.firebase_integration

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SubscribeToTopicInput(val topicName: String, val callback: String)
