/*
 * Maps a JSON object with keys "id", "name" and "avatar" to a UserDto and back, with one
 * sub-adapter per field. fromJson fills three nullable locals as it walks the keys in whatever
 * order they appear, then builds the object, so every field must be present and non-null. toJson
 * writes the same three keys in declaration order and rejects a null value rather than writing
 * JSON null.
 */
package com.callevik.rankings.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {

  /**
   * Index order matters: selectName results 0, 1 and 2 stand for id, name and avatar in the when
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "name",
    "avatar",
  )

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val avatarAdapter: JsonAdapter<AvatarDto> = moshi.adapter(AvatarDto::class.java, emptySet(),
      "avatar")

  override fun fromJson(reader: JsonReader): UserDto {
    var id: Long? = null
    var name: String? = null
    var avatar: AvatarDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("avatar")
    avatarAdapter.toJson(writer, value.avatar)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UserDto").append(')') }
}
