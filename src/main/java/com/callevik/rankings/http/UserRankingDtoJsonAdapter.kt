/*
 * Converts UserRankingDto to and from a JSON object with seven keys. fromJson reads the object key
 * by key into nullable locals. It rejects a null parse result at once, but reports a key that
 * never appeared only after the whole object is consumed. toJson writes all seven keys in the
 * order of options. A nested user object goes to the UserDto adapter taken from the same Moshi
 * instance, so its rules come from that adapter.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All seven keys are required and none may be JSON null; keys that are not known are ignored.
 */
class UserRankingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserRankingDto>() {

  /**
   * Each name's position is the index that selectName returns and that the when in fromJson
   * branches on; for example, "teamValue" is 3 and "scoredLinedUpPlayers" is 6. Adding a key means
   * appending it here and adding a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "players",
    "points",
    "rank",
    "teamValue",
    "user",
    "linedUpPlayers",
    "scoredLinedUpPlayers",
  )

  /**
   * One Int adapter serves players, rank and both lined-up counts, one Long adapter points and
   * teamValue.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "players")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "points")

  private val userAdapter: JsonAdapter<UserDto> = moshi.adapter(UserDto::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): UserRankingDto {
    var players: Int? = null
    var points: Long? = null
    var rank: Int? = null
    var teamValue: Long? = null
    var user: UserDto? = null
    var linedUpPlayers: Int? = null
    var scoredLinedUpPlayers: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> players = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("players", "players",
            reader)
        1 -> points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
        2 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        3 -> teamValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamValue",
            "teamValue", reader)
        4 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        5 -> linedUpPlayers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linedUpPlayers",
            "linedUpPlayers", reader)
        6 -> scoredLinedUpPlayers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "scoredLinedUpPlayers", "scoredLinedUpPlayers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value as the next token. skipValue drops the whole
          // value, nested objects and arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserRankingDto(
        players = players ?: throw Util.missingProperty("players", "players", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        teamValue = teamValue ?: throw Util.missingProperty("teamValue", "teamValue", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        linedUpPlayers = linedUpPlayers ?: throw Util.missingProperty("linedUpPlayers", "linedUpPlayers",
            reader),
        scoredLinedUpPlayers = scoredLinedUpPlayers ?: throw Util.missingProperty("scoredLinedUpPlayers",
            "scoredLinedUpPlayers", reader),
    )
  }

  /**
   * A caller holding a UserRankingDto that may be null must wrap this adapter in nullSafe(),
   * because this method never writes JSON null for the whole object.
   */
  override fun toJson(writer: JsonWriter, value: UserRankingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("players")
    intAdapter.toJson(writer, value.players)
    writer.name("points")
    longAdapter.toJson(writer, value.points)
    writer.name("rank")
    intAdapter.toJson(writer, value.rank)
    writer.name("teamValue")
    longAdapter.toJson(writer, value.teamValue)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("linedUpPlayers")
    intAdapter.toJson(writer, value.linedUpPlayers)
    writer.name("scoredLinedUpPlayers")
    intAdapter.toJson(writer, value.scoredLinedUpPlayers)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserRankingDto").append(')') }
}
