/*
 * Reads and writes SetJsConsoleLoggingInput as a JSON object with "enableLogs", "logTag" and
 * "callback". Every field is optional: an absent key and a JSON null both give null, and unknown
 * names are skipped. Writing names all three, and whether null values appear depends on the
 * writer's serializeNulls setting.
 */
package com.welsaza.debug_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SetJsConsoleLoggingInputJsonAdapter(moshi: Moshi) : JsonAdapter<SetJsConsoleLoggingInput>() {
    /**
     * The position in this list is what selectName returns: 0, 1 or 2, or -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enableLogs", "logTag",
            "callback")

    /**
     * The boxed Boolean type lets a JSON null read as null rather than fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enableLogs")

    /**
     * One adapter serves both logTag and callback, as both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "logTag")

    override fun fromJson(reader: JsonReader): SetJsConsoleLoggingInput {
        var enableLogs: Boolean? = null
        var logTag: String? = null
        var callback: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null checks: {"enableLogs": null} and {} both leave enableLogs null, and a
                // repeated key keeps the last value.
                0 -> enableLogs = booleanAdapter.fromJson(reader)
                1 -> logTag = stringAdapter.fromJson(reader)
                2 -> callback = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping name and value keeps the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetJsConsoleLoggingInput(
            enableLogs = enableLogs,
            logTag = logTag,
            callback = callback,
        )
    }

    override fun toJson(writer: JsonWriter, value: SetJsConsoleLoggingInput?) {
        if (value == null) {
            // Only the object itself must be non-null; its fields may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enableLogs")
        booleanAdapter.toJson(writer, value.enableLogs)
        writer.name("logTag")
        stringAdapter.toJson(writer, value.logTag)
        writer.name("callback")
        stringAdapter.toJson(writer, value.callback)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SetJsConsoleLoggingInput").append(')')
    }
}
