/*
 * Converts IsInterstitialPlacementCappedInput between its object form and a JSON object with
 * callback and placement keys. One String adapter, requested under the name callback, reads and
 * writes both fields. The reader accepts keys in any order and skips unknown ones. It checks that
 * both fields are present only after the whole object is consumed.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IsInterstitialPlacementCappedInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<IsInterstitialPlacementCappedInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("callback", "placement")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "callback")

  override fun fromJson(reader: JsonReader): IsInterstitialPlacementCappedInput {
    var callback: String? = null
    var placement: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Errors differ by case: {"callback":null} fails here as an unexpected null, while
      // {"callback":"c"} fails after endObject as a missing placement.
      when (reader.selectName(options)) {
        0 -> {
          callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
              "callback", reader)
        }
        1 -> {
          placement = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
              "placement", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IsInterstitialPlacementCappedInput(
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader),
        placement = placement ?: throw Util.missingProperty("placement", "placement", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IsInterstitialPlacementCappedInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the order callback then placement, whatever order they were read in.
    writer.beginObject()
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    writer.name("placement")
    stringAdapter.toJson(writer, value.placement)
    writer.endObject()
  }

  /**
   * Capacity 56 is 21 plus 34 plus 1, the exact length of the built string.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("IsInterstitialPlacementCappedInput").append(')') }
}
