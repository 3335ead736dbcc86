/*
 * Converts LoadAdOutput to and from a JSON object whose only key is the adUnit string.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Generated code
class LoadAdOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoadAdOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adUnit"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "adUnit")

    override fun fromJson(reader: JsonReader): LoadAdOutput {
        var _reader = reader
        var adUnit: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns 0 for adUnit and -1 for any other key; a JSON null for adUnit
            // throws unexpectedNull at once rather than waiting for the end of the object.
            when (_reader.selectName(options)) {
                0 -> {
                    adUnit = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("adUnit",
                        "adUnit", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Reaching here with adUnit still null means the key never appeared, as in {}, and
        // missingProperty reports that.
        return LoadAdOutput(
                adUnit = adUnit ?: throw Util.missingProperty("adUnit", "adUnit", _reader)
        )
    }

    override fun toString(): String {
        // 34 is exact: 21 prefix characters, 12 for LoadAdOutput and the closing parenthesis.
        val stringBuilder = StringBuilder(34)
	      stringBuilder.append("GeneratedJsonAdapter(").append("LoadAdOutput").append(')')
        return stringBuilder.toString()
    }

    override fun toJson(writer: JsonWriter, output: LoadAdOutput?) {
        // Writing null is refused with an exception; wrapping the adapter in nullSafe is the way
        // to emit JSON null.
        if (output == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUnit")
        stringAdapter.toJson(writer, output.adUnit)
        writer.endObject()
    }

}
