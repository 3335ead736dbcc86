/*
 * Converts IsAdReadyInput to and from a JSON object holding one string key, callback: fromJson
 * scans the object's keys and builds the value, and toJson writes that same single key.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Generated code
class IsAdReadyInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IsAdReadyInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "callback"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): IsAdReadyInput {
        var _reader = reader
        var callback: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName matches against options, giving 0 for callback and -1 for any other key,
            // whose name and value are skipped; a repeated callback key overwrites the earlier
            // value.
            when (_reader.selectName(options)) {
                0 -> {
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
        // For example {"other":1} leaves callback null after the loop, so missingProperty throws,
        // whereas {"callback":null} already failed inside the loop with unexpectedNull.
        return IsAdReadyInput(
                callback = callback ?: throw Util.missingProperty("callback", "callback", _reader)
        )
    }

    override fun toString(): String {
        // Capacity 36 is exact: 21 characters of the prefix, 14 of the class name and one closing
        // parenthesis.
        val stringBuilder = StringBuilder(36)
	      stringBuilder.append("GeneratedJsonAdapter(").append("IsAdReadyInput").append(')')
        return stringBuilder.toString()
    }

    override fun toJson(writer: JsonWriter, input: IsAdReadyInput?) {
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, input.callback)
        writer.endObject()
    }

}
