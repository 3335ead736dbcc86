/*
 * Converts IsAdReadyOutput to and from a JSON object with one boolean key, isAdReady, using the
 * boolean adapter Moshi supplies for both directions.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Generated code
class IsAdReadyOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IsAdReadyOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isAdReady"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isAdReady")

    override fun fromJson(reader: JsonReader): IsAdReadyOutput {
        var _reader = reader
        var isAdReady: Boolean? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Index 0 is isAdReady; unknown keys come back as -1 and are skipped together with
            // their values, so extra fields in the object are tolerated.
            when (_reader.selectName(options)) {
                0 -> {
                    isAdReady = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isAdReady",
                        "isAdReady", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // The boolean has no default: an object lacking isAdReady, such as {}, throws
        // missingProperty instead of producing false.
        return IsAdReadyOutput(
                isAdReady = isAdReady ?: throw Util.missingProperty("isAdReady", "isAdReady",
                        _reader)
        )
    }

    override fun toString(): String {
        // 37 is the exact output length: 21 for the prefix, 15 for IsAdReadyOutput and 1 for the
        // parenthesis.
        val stringBuilder = StringBuilder(37)
	      stringBuilder.append("GeneratedJsonAdapter(").append("IsAdReadyOutput").append(')')
        return stringBuilder.toString()
    }

    override fun toJson(writer: JsonWriter, output: IsAdReadyOutput?) {
        // A null value is rejected rather than written as JSON null; callers that need nulls wrap
        // the adapter with nullSafe.
        if (output == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAdReady")
        booleanAdapter.toJson(writer, output.isAdReady)
        writer.endObject()
    }

}
