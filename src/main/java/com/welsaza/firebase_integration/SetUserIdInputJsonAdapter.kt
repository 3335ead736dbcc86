/*
 * Converts SetUserIdInput to and from JSON for Moshi, using the same read and write pattern as the
 * other input adapters. Only id is required, and callback stays null when it is absent or null.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SetUserIdInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserIdInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "callback")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): SetUserIdInput {
        var id: String? = null
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and index 1 is callback, matching the order given to Options.of.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> callback = callbackAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, so {"id":"a","extra":1} reads as id=a,
                    // callback=null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetUserIdInput(id ?: throw missingProperty("id", "id", reader),
                callback)
    }

    override fun toJson(writer: JsonWriter, nullableValue: SetUserIdInput?) {
        // Writing a null instance throws instead of emitting JSON null.
        if (nullableValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = nullableValue
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        // Whether a null callback appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("callback")
        callbackAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetUserIdInput)"
}
