/*
 * Converts between a JSON object and ShowAdInput, whose only property is the string "observer".
 * Reading walks the object's names, keeps "observer" and skips any others; writing emits that one
 * name.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ShowAdInputJsonAdapter(moshi: Moshi) : JsonAdapter<ShowAdInput>() {
    /**
     * selectName returns 0 for "observer" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("observer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "observer")

    override fun fromJson(reader: JsonReader): ShowAdInput {
        var observer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, so {"observer": null} and {} raise
                    // different errors.
                    observer = stringAdapter.fromJson(reader)
                    if (observer == null) {
                        throw Util.unexpectedNull("observer", "observer", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Name and value are both consumed so the loop stays aligned, e.g.
                    // {"observer":"a","x":1} reads as observer "a".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when the key never appeared; if it appears twice, the last value wins.
        if (observer == null) {
            throw Util.missingProperty("observer", "observer", reader)
        }
        return ShowAdInput(observer)
    }

    override fun toJson(writer: JsonWriter, value: ShowAdInput?) {
        if (value == null) {
            // Null is refused; wrap the adapter with nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observer")
        stringAdapter.toJson(writer, value.observer)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ShowAdInput").append(')')
    }
}
