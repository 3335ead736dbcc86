/*
 * Reads and writes LoadBannerBottomInput as a JSON object with placement and observer keys. The
 * constructor takes one String adapter for each field from Moshi. fromJson maps each name to its
 * index in options, stores placement as given, including null, and demands a non-null observer,
 * skipping any other key. toJson always writes both names.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadBannerBottomInputJsonAdapter(moshi: Moshi) : JsonAdapter<LoadBannerBottomInput>() {

  /**
   * Option order fixes the indexes: placement is 0 and observer is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placement", "observer")

  private val placementAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "placement")

  private val observerAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "observer")

  override fun toString(): String {
    return ("GeneratedJsonAdapter(" + "LoadBannerBottomInput" + ')')
  }

  override fun fromJson(reader: JsonReader): LoadBannerBottomInput {
    var placement: String? = null
    var observer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check, because placement is nullable: JSON null or an absent key both leave it
        // null.
        0 -> placement = placementAdapter.fromJson(reader)
        // observer, unlike placement, must be non-null when present.
        1 -> observer = observerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "observer", "observer", reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"observer":"o1"} yields placement = null and observer = "o1", while {"placement":"p"}
    // throws for the missing observer.
    return LoadBannerBottomInput(
      placement = placement,
      observer = observer ?: throw Util.missingProperty("observer", "observer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoadBannerBottomInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placement")
    // placement is passed to its adapter even when it is null.
    placementAdapter.toJson(writer, value_.placement)
    writer.name("observer")
    observerAdapter.toJson(writer, value_.observer)
    writer.endObject()
  }
}
