/*
 * Converts IsInterstitialPlacementCappedOutput to and from a JSON object with one isCapped key.
 * The constructor gets a boolean adapter from the Moshi instance. fromJson walks the object's
 * names, matches each against options by index, reads matched values through that adapter and
 * skips unknown keys. toJson writes the single field back.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialPlacementCappedOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<IsInterstitialPlacementCappedOutput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("isCapped")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isCapped")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(" + "IsInterstitialPlacementCappedOutput" + ')')
  }

  override fun fromJson(reader: JsonReader): IsInterstitialPlacementCappedOutput {
    var isCapped: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws JsonDataException at once; if the key is repeated, the last
        // value wins.
        0 -> isCapped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "isCapped", "isCapped", reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the key, such as {}, throws here, while {"isCapped":true,"x":1} yields
    // isCapped = true.
    return IsInterstitialPlacementCappedOutput(
      isCapped = isCapped ?: throw Util.missingProperty("isCapped", "isCapped", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsInterstitialPlacementCappedOutput?) {
    // A null value is rejected here; the caller must wrap the adapter with nullSafe() to write
    // one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isCapped")
    booleanAdapter.toJson(writer, value_.isCapped)
    writer.endObject()
  }
}
