/*
 * Reads and writes RankingPositionDto as a JSON object with keys "communityId" and "positions",
 * using Moshi's Long adapter for the number and a List adapter of UserRankingDto for the array.
 * Both fields are required: a JSON null fails as soon as it is read, and an absent key fails once
 * the whole object has been consumed. Unknown keys are skipped, and a repeated key keeps its last
 * value.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingPositionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingPositionDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "communityId",
    "positions",
  )

  private val communityIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "communityId")

  /**
   * Types.newParameterizedType builds List<UserRankingDto> so Moshi can choose an element adapter;
   * the plain List class alone would carry no element type.
   */
  private val positionsAdapter: JsonAdapter<List<UserRankingDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserRankingDto::class.java), emptySet(),
      "positions")

  override fun fromJson(reader: JsonReader): RankingPositionDto {
    var communityId: Long? = null
    var positions: List<UserRankingDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> communityId = communityIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("communityId",
            "communityId", reader)
        1 -> positions = positionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions",
            "positions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs here rather than in the loop, so the two keys may arrive in either order.
    return RankingPositionDto(
        communityId = communityId ?: throw Util.missingProperty("communityId", "communityId", reader),
        positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: RankingPositionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("communityId")
    communityIdAdapter.toJson(writer, value.communityId)
    writer.name("positions")
    positionsAdapter.toJson(writer, value.positions)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RankingPositionDto").append(')') }
}
