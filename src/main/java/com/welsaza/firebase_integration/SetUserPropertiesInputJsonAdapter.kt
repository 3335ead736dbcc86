/*
 * Converts SetUserPropertiesInput to and from JSON for Moshi. Reading requires params to be
 * present and non-null, accepts any JSON values inside it, ignores unknown keys, and leaves
 * callback null when it is absent.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SetUserPropertiesInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserPropertiesInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("params", "callback")

    /**
     * Typed nullable, so a JSON null reaches the check in fromJson. Values inside the map come
     * from Moshi's built-in adapters, with numbers read as Double.
     */
    private val paramsAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "params")

    private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): SetUserPropertiesInput {
        var params: Map<String, Any>? = null
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty object {} is accepted and gives an empty map. Only null or a value that
                // is not an object fails.
                0 -> params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params", reader)
                1 -> callback = callbackAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so a missing key is reported only once the whole object has
        // been consumed.
        return SetUserPropertiesInput(params ?: throw missingProperty("params", "params", reader),
                callback)
    }

    override fun toJson(writer: JsonWriter, nullableValue: SetUserPropertiesInput?) {
        if (nullableValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = nullableValue
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("callback")
        callbackAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetUserPropertiesInput)"
}
