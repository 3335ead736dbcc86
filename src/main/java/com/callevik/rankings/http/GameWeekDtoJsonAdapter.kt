/*
 * Reads and writes GameWeekDto as a JSON object with the keys id, name and number. fromJson walks
 * the object once, matching each key against options by index and parsing its value with the
 * adapter for that field's type, then builds the DTO only after endObject. toJson writes the three
 * keys in the same fixed order. A repeated key overwrites the earlier value, so the last one wins.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameWeekDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GameWeekDto>() {

  /**
   * The position of each name here is the branch number in fromJson: 0 is id, 1 is name and 2 is
   * number. Reordering one without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "name",
    "number",
  )

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val numberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

  override fun fromJson(reader: JsonReader): GameWeekDto {
    var id: Long? = null
    var name: String? = null
    var number: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> number = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws here instead of building a
    // partial DTO.
    return GameWeekDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: GameWeekDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("number")
    numberAdapter.toJson(writer, value.number)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GameWeekDto").append(')') }
}
