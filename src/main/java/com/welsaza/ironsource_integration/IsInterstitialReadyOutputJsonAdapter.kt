/*
 * Converts IsInterstitialReadyOutput to and from a JSON object with a single isReady key. A
 * boolean adapter comes from Moshi in the constructor. fromJson loops over the object's names,
 * uses options to pick out isReady and skips every other name and its value. toJson writes that
 * one field.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialReadyOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<IsInterstitialReadyOutput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("isReady")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isReady")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(" + "IsInterstitialReadyOutput" + ')')
  }

  override fun fromJson(reader: JsonReader): IsInterstitialReadyOutput {
    var isReady: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for isReady throws JsonDataException, since the property cannot hold null.
        0 -> isReady = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "isReady", "isReady", reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing isReady throws, so {} fails while {"isReady":false} yields isReady = false.
    return IsInterstitialReadyOutput(
      isReady = isReady ?: throw Util.missingProperty("isReady", "isReady", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsInterstitialReadyOutput?) {
    // Rejects a null value; wrap with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isReady")
    booleanAdapter.toJson(writer, value_.isReady)
    writer.endObject()
  }
}
