/*
 * Reads and writes DestroyBannerBottomInput as a JSON object with a single callback field. Because
 * the field is nullable, a missing or null callback yields an object with a null callback instead
 * of an error.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DestroyBannerBottomInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<DestroyBannerBottomInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "callback")

  override fun fromJson(reader: JsonReader): DestroyBannerBottomInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, so extra fields from the caller are ignored, and a repeated
      // callback key keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
          callback = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DestroyBannerBottomInput(
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: DestroyBannerBottomInput?) {
    // A null object is rejected here rather than written out as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  /**
   * Capacity 46 matches the result: 21 for the prefix, 24 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DestroyBannerBottomInput").append(')') }
}
