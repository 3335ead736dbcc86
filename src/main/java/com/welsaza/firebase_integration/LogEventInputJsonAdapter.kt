/*
 * Converts LogEventInput to and from JSON for Moshi, which finds this adapter by name through the
 * @JsonClass annotation on the data class. Reading walks the object key by key, keeps the last
 * value when a key repeats, and skips unknown keys. The required eventName is checked only after
 * the whole object has been read. Writing emits the three fields in a fixed order.
 */
package com.welsaza.firebase_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LogEventInputJsonAdapter(moshi: Moshi) : JsonAdapter<LogEventInput>() {
    /**
     * selectName returns the position of a key in this list, so the branch numbers in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "params", "callback")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    /**
     * Moshi's built-in adapters parse params, so JSON numbers arrive as Double: {"n":1} becomes
     * n=1.0.
     */
    private val paramsAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "params")

    private val callbackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "callback")

    override fun fromJson(reader: JsonReader): LogEventInput {
        var eventName: String? = null
        var params: Map<String, Any>? = null
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once. An absent key fails later, at
                // missingProperty.
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventName", "eventName", reader)
                1 -> params = paramsAdapter.fromJson(reader)
                2 -> callback = callbackAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogEventInput(eventName ?: throw missingProperty("eventName", "eventName", reader),
                params,
                callback)
    }

    override fun toJson(writer: JsonWriter, nullableValue: LogEventInput?) {
        if (nullableValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = nullableValue
        writer.beginObject()
        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("callback")
        callbackAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogEventInput)"
}
