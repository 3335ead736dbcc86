/*
 * Reads and writes AuthenticateInput as a JSON object whose only key, callback, must hold a
 * non-null string. Unknown keys are skipped while reading, and the result is built only after the
 * closing brace is consumed.
 */
package com.welsaza.play_services_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthenticateInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticateInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callback")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): AuthenticateInput {
        var callback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here, at the value, while a missing key is caught
                    // only after the loop by missingProperty.
                    callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback",
                            "callback", reader)
                }
            }
        }
        reader.endObject()
        return AuthenticateInput(
            callback = callback ?: throw Util.missingProperty("callback", "callback", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AuthenticateInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback")
        stringAdapter.toJson(writer, value_.callback)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length: 21 for the prefix, 17 for the type name and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthenticateInput").append(')') }
}
