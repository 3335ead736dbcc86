/*
 * Converts OpenRankingsTableInput to and from the JSON object that page script hands to
 * RankingsJsInterface.open. fromJson collects six keys into nullable locals and checks them once
 * the object ends: the three ids and the two required strings must be present, while
 * onUserSelectedCallback passes through as read. toJson writes every key in the order of options.
 * Two adapters are shared across keys of one type: the Long one for all three ids, and the
 * non-null String one for inviteUrl and callback.
 */
package com.callevik.rankings.integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Every key but "onUserSelectedCallback" is required and non-null; that one may be absent or JSON
 * null.
 */
class OpenRankingsTableInputJsonAdapter(moshi: Moshi) : JsonAdapter<OpenRankingsTableInput>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "seasonId",
    "communityId",
    "memberId",
    "inviteUrl",
    "callback",
    "onUserSelectedCallback",
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "seasonId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "inviteUrl")

  /**
   * This adapter is kept apart from stringAdapter because its result is allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "onUserSelectedCallback")

  override fun fromJson(reader: JsonReader): OpenRankingsTableInput {
    var seasonId: Long? = null
    var communityId: Long? = null
    var memberId: Long? = null
    var inviteUrl: String? = null
    var callback: String? = null
    var onUserSelectedCallback: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seasonId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonId", "seasonId",
            reader)
        1 -> communityId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communityId",
            "communityId", reader)
        2 -> memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId", "memberId",
            reader)
        3 -> inviteUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteUrl",
            "inviteUrl", reader)
        4 -> callback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callback", "callback",
            reader)
        // Unlike the other branches, this one has no null check: JSON null here and an absent key
        // both end as null in the built object.
        5 -> onUserSelectedCallback = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The ids get no range check, so any value the Long adapter accepts passes, 0 and negatives
    // included.
    return OpenRankingsTableInput(
        seasonId = seasonId ?: throw Util.missingProperty("seasonId", "seasonId", reader),
        communityId = communityId ?: throw Util.missingProperty("communityId", "communityId", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        inviteUrl = inviteUrl ?: throw Util.missingProperty("inviteUrl", "inviteUrl", reader),
        callback = callback ?: throw Util.missingProperty("callback", "callback", reader),
        onUserSelectedCallback = onUserSelectedCallback,
    )
  }

  override fun toJson(writer: JsonWriter, value: OpenRankingsTableInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seasonId")
    longAdapter.toJson(writer, value.seasonId)
    writer.name("communityId")
    longAdapter.toJson(writer, value.communityId)
    writer.name("memberId")
    longAdapter.toJson(writer, value.memberId)
    writer.name("inviteUrl")
    stringAdapter.toJson(writer, value.inviteUrl)
    writer.name("callback")
    stringAdapter.toJson(writer, value.callback)
    // With the writer's default of not serializing nulls, a null onUserSelectedCallback leaves
    // this key out of the output altogether.
    writer.name("onUserSelectedCallback")
    nullableStringAdapter.toJson(writer, value.onUserSelectedCallback)
    writer.endObject()
  }

  /**
   * The capacity 44 equals the length of the result: 21 for the prefix, 22 for the type name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OpenRankingsTableInput").append(')') }
}
