/*
 * Converts LoadInterstitialInput to and from a JSON object holding only an observer key. fromJson
 * reads names in a loop, sends a matched observer value through the String adapter obtained from
 * Moshi and skips anything else. Then it builds the object only if observer was found. toJson
 * writes the one field.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadInterstitialInputJsonAdapter(moshi: Moshi) : JsonAdapter<LoadInterstitialInput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("observer")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "observer")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(" + "LoadInterstitialInput" + ')')
  }

  override fun fromJson(reader: JsonReader): LoadInterstitialInput {
    var observer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for observer throws JsonDataException here.
        0 -> observer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "observer", "observer", reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent observer throws here; {"observer":"o2","extra":[1]} yields observer = "o2".
    return LoadInterstitialInput(
      observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoadInterstitialInput?) {
    // Null values are refused unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("observer")
    stringAdapter.toJson(writer, value_.observer)
    writer.endObject()
  }
}
