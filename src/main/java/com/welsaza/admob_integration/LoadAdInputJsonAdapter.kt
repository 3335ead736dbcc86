/*
 * Converts LoadAdInput to and from a JSON object with two required string keys, adUnit and
 * callback; both go through one shared String adapter because they have the same type.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Generated code
class LoadAdInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoadAdInput>() {
    /**
     * Option order fixes the indices selectName returns: 0 for adUnit, 1 for callback, -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adUnit",
        "callback"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "adUnit")

    override fun fromJson(reader: JsonReader): LoadAdInput {
        var _reader = reader
        var adUnit: String? = null
        var callback: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    adUnit = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("adUnit",
                        "adUnit", _reader)
                }
                1 -> {
                    callback = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("callback",
                        "callback", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Both fields must have appeared with non-null values; for {"adUnit":"a"} the adUnit check
        // passes and missingProperty is thrown for callback.
        return LoadAdInput(
                adUnit = adUnit ?: throw Util.missingProperty("adUnit", "adUnit", _reader),
                callback = callback ?: throw Util.missingProperty("callback", "callback", _reader)
        )
    }

    override fun toString(): String {
        // 33 is 21 prefix characters plus 11 for LoadAdInput plus 1 closing parenthesis.
        val stringBuilder = StringBuilder(33)
	      stringBuilder.append("GeneratedJsonAdapter(").append("LoadAdInput").append(')')
        return stringBuilder.toString()
    }

    override fun toJson(writer: JsonWriter, input: LoadAdInput?) {
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, adUnit then callback, regardless of the
        // order they were read in.
        writer.beginObject()
        writer.name("adUnit")
        stringAdapter.toJson(writer, input.adUnit)
        writer.name("callback")
        stringAdapter.toJson(writer, input.callback)
        writer.endObject()
    }

}
