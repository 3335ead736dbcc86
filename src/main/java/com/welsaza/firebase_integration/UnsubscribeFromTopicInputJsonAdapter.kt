/*
 * Converts UnsubscribeFromTopicInput to and from a JSON object, using one shared String adapter
 * for both fields. While reading, it collects fields into nullable locals as it loops over names.
 * It builds the object only after the closing brace, so key order in the input does not matter.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UnsubscribeFromTopicInputJsonAdapter(moshi: Moshi) : JsonAdapter<UnsubscribeFromTopicInput>() {
  /**
   * Indices here match the when branches in fromJson: 0 is topicName and 1 is callback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topicName", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "topicName")

  override fun fromJson(reader: JsonReader): UnsubscribeFromTopicInput {
    var topicName: String? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for either field throws at once, while an absent field throws later
      // when the object is built.
      when (reader.selectName(options)) {
        0 -> {
          topicName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicName",
              "topicName", reader)
        }
        1 -> {
          callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
              "callback", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, because the loop simply overwrites the
    // local.
    return UnsubscribeFromTopicInput(
        topicName = topicName ?: throw Util.missingProperty("topicName", "topicName", reader),
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnsubscribeFromTopicInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topicName")
    stringAdapter.toJson(writer, value.topicName)
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UnsubscribeFromTopicInput").append(')') }
}
