/*
 * Converts OpenRankingsTableOutput to and from a JSON object holding only userId. fromJson keeps
 * the last userId it sees, skips every other key, and fails if userId is JSON null or absent.
 * toJson writes just that one key.
 */
package com.callevik.rankings.integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * "userId" is required and non-null.
 */
class OpenRankingsTableOutputJsonAdapter(moshi: Moshi) : JsonAdapter<OpenRankingsTableOutput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

  override fun fromJson(reader: JsonReader): OpenRankingsTableOutput {
    var userId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The check for an absent key runs after endObject, so a missing userId is reported only once
    // the object is fully consumed.
    reader.endObject()
    return OpenRankingsTableOutput(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: OpenRankingsTableOutput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  /**
   * The capacity 45 is the exact result length: 21 prefix characters, 23 for the type name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OpenRankingsTableOutput").append(')') }
}
