/*
 * Maps a JSON object with a single string field "reward" to ShowAdOutput and back. fromJson needs
 * the field present and non-null and ignores other names; toJson writes exactly that one name.
 */
package com.welsaza.admob_integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ShowAdOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ShowAdOutput>() {
    /**
     * selectName yields 0 for "reward" and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reward")

    override fun fromJson(reader: JsonReader): ShowAdOutput {
        var reward: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reward = stringAdapter.fromJson(reader)
                    // A JSON null value fails here, apart from the missing-field error below.
                    if (reward == null) {
                        throw Util.unexpectedNull("reward", "reward", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown entry is consumed whole, name then value, before the next name is
                    // read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when "reward" was absent; a repeated key keeps its last value.
        if (reward == null) {
            throw Util.missingProperty("reward", "reward", reader)
        }
        return ShowAdOutput(reward)
    }

    override fun toJson(writer: JsonWriter, value: ShowAdOutput?) {
        if (value == null) {
            // Writing null is rejected; a nullSafe() wrapper is needed to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShowAdOutput").append(')')
    }
}
