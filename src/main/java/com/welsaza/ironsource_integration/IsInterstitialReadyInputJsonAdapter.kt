/*
 * Reads and writes IsInterstitialReadyInput as a JSON object whose only key is callback. fromJson
 * matches each name against options, reads the value with a String adapter taken from Moshi at
 * construction, and skips names it does not know. toJson emits the callback field.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsInterstitialReadyInputJsonAdapter(moshi: Moshi) :
  JsonAdapter<IsInterstitialReadyInput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("callback")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "callback")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(" + "IsInterstitialReadyInput" + ')')
  }

  override fun fromJson(reader: JsonReader): IsInterstitialReadyInput {
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "callback" and -1 for any other name, so extra keys never reach the
      // constructor.
      when (reader.selectName(options)) {
        // A JSON null for callback is rejected here instead of leaving the local unset.
        0 -> callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "callback", "callback", reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, this throws, so {"other":1} fails and {"callback":"cb1"} yields
    // callback = "cb1".
    return IsInterstitialReadyInput(
      callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsInterstitialReadyInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callback")
    stringAdapter.toJson(writer, value_.callback)
    writer.endObject()
  }
}
