/*
 * Converts SubscribeToTopicInput to and from JSON for Moshi. Unlike the other input adapters here,
 * both fields are required strings. One String adapter reads and writes both of them, and reading
 * throws if either field is null or absent.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubscribeToTopicInputJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeToTopicInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topicName", "callback")

    /**
     * Used for both fields, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "topicName")

    override fun fromJson(reader: JsonReader): SubscribeToTopicInput {
        var topicName: String? = null
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topicName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("topicName", "topicName", reader)
                // Callback must be non-null here too, so {"topicName":"t","callback":null} fails
                // at this line.
                1 -> callback = stringAdapter.fromJson(reader) ?: throw unexpectedNull("callback", "callback", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing topicName is reported before a missing callback, because the first argument is
        // evaluated first.
        return SubscribeToTopicInput(topicName ?: throw missingProperty("topicName", "topicName", reader),
                callback ?: throw missingProperty("callback", "callback", reader))
    }

    override fun toJson(writer: JsonWriter, nullableValue: SubscribeToTopicInput?) {
        if (nullableValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = nullableValue
        writer.beginObject()
        writer.name("topicName")
        stringAdapter.toJson(writer, value.topicName)
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscribeToTopicInput)"
}
