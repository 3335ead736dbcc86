/*
 * Turns a JSON object with keys "me" and "ranking" into a RankingDto and back, passing each value
 * to the adapter Moshi supplies for its type. Reading accepts keys in any order, keeps the last
 * value of a repeated key and skips unknown keys. Required fields are checked only after the
 * object closes, and writing emits both keys in a fixed order.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingDto>() {

  /**
   * selectName returns a matched key's index in this list, so 0 is "me" and 1 is "ranking";
   * reordering it would misroute the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "me",
    "ranking",
  )

  private val userRankingAdapter: JsonAdapter<UserRankingDto?> = moshi.adapter(UserRankingDto::class.java, emptySet(), "me")

  private val rankingPositionAdapter: JsonAdapter<RankingPositionDto> =
      moshi.adapter(RankingPositionDto::class.java, emptySet(), "ranking")

  override fun fromJson(reader: JsonReader): RankingDto {
    var me: UserRankingDto? = null
    var ranking: RankingPositionDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> me = userRankingAdapter.fromJson(reader)
        // An explicit JSON null for ranking fails here at once, while an absent key is caught
        // after endObject.
        1 -> ranking = rankingPositionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ranking",
            "ranking", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RankingDto(
        me = me,
        ranking = ranking ?: throw Util.missingProperty("ranking", "ranking", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: RankingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("me")
    userRankingAdapter.toJson(writer, value.me)
    writer.name("ranking")
    rankingPositionAdapter.toJson(writer, value.ranking)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RankingDto").append(')') }
}
