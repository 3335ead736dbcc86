/*
 * Converts ShowInterstitialInput to and from a JSON object with two optional string keys,
 * placement and callback, and uses one String adapter for both. Reading matches each key against a
 * prebuilt option list and skips anything else. Writing emits both keys, in that order.
 */
package com.welsaza.ironsource_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShowInterstitialInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShowInterstitialInput>() {
    /**
     * selectName returns the position in this list: 0 for placement, 1 for callback, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placement", "callback")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "placement")

    override fun fromJson(reader: JsonReader): ShowInterstitialInput {
        var placement: String? = null
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check here, so an absent key or a JSON null leaves the field
                // null, and a repeated key keeps its last value.
                0 -> placement = stringAdapter.fromJson(reader)
                1 -> callback = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShowInterstitialInput(
            placement = placement
            , callback = callback
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShowInterstitialInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placement")
        stringAdapter.toJson(writer, value_.placement)
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length: 21 characters of prefix, 21 for the type name and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ShowInterstitialInput").append(')') }
}
