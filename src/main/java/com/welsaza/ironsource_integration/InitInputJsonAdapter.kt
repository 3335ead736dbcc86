/*
 * Maps InitInput to and from a JSON object with the keys appKey, adUnits and callback. Two
 * delegate adapters do the work: one String adapter shared by both optional strings, and one for a
 * String array. Only adUnits is mandatory and must be present and not null. appKey and callback
 * stay null when absent.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class InitInputJsonAdapter(moshi: Moshi) : JsonAdapter<InitInput>() {
  /**
   * The order of names fixes the branch indices in fromJson: 0 is appKey, 1 is adUnits and 2 is
   * callback.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appKey", "adUnits", "callback")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "appKey")

  private val stringArrayAdapter: JsonAdapter<Array<String>> =
      moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "adUnits")

  override fun fromJson(reader: JsonReader): InitInput {
    var appKey: String? = null
    var adUnits: Array<String>? = null
    var callback: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appKey = stringAdapter.fromJson(reader)
        }
        // A literal null for adUnits fails here, before the rest of the object is read.
        1 -> {
          adUnits = stringArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnits",
              "adUnits", reader)
        }
        2 -> {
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
    // Example: {"adUnits":["a"]} yields null appKey and callback with a one-element adUnits, while
    // {} throws a missing-property error for adUnits.
    return InitInput(
        appKey = appKey,
        adUnits = adUnits ?: throw Util.missingProperty("adUnits", "adUnits", reader),
        callback = callback
    )
  }

  override fun toJson(writer: JsonWriter, value: InitInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appKey")
    stringAdapter.toJson(writer, value.appKey)
    writer.name("adUnits")
    stringArrayAdapter.toJson(writer, value.adUnits)
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("InitInput").append(')') }
}
