/*
 * Reads and writes AvatarDto JSON with Moshi. fromJson matches each name to its index in options,
 * fills nullable locals, and builds the object only after the whole JSON object is read. toJson
 * always writes all three names, with picture as JSON null when it is absent.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * "initials" and "color" are required and non-null; "picture" may be absent or JSON null.
 */
class AvatarDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "initials",
    "color",
    "picture",
  )

  /**
   * One String adapter serves both required fields; a JSON null coming through it is caught where
   * each field is read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "initials")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "picture")

  override fun fromJson(reader: JsonReader): AvatarDto {
    var initials: String? = null
    var color: String? = null
    var picture: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's position in options, or -1 for any other name; for example,
      // "color" gives 1.
      when (reader.selectName(options)) {
        // An explicit null for a required field fails at once, naming the field and the reader's
        // path.
        0 -> initials = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initials",
            "initials", reader)
        1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
        // A repeated name overwrites the earlier value, so the last one wins.
        2 -> picture = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared is caught only here, after the object has ended, as
    // missingProperty.
    return AvatarDto(
        initials = initials ?: throw Util.missingProperty("initials", "initials", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        picture = picture,
    )
  }

  override fun toJson(writer: JsonWriter, value: AvatarDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initials")
    stringAdapter.toJson(writer, value.initials)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AvatarDto").append(')') }
}
