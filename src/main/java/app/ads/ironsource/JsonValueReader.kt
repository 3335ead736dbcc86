/*
 * Reads an optional typed field from a JSONObject, returning null when the key is absent or when
 * the org.json getter throws. Each public method delegates to a private extension, which passes a
 * function reference from a small holder object into readOrNull.
 */
package app.ads.ironsource

import org.json.JSONObject

object JsonValueReader {
	fun optBoolean(json: JSONObject, field: String):Boolean? = json.tryBoolean(field)

	fun optDouble(json: JSONObject, field: String):Double? = json.tryDouble(field)

	fun optInt(json: JSONObject, field: String):Int? = json.tryInt(field)

	fun optLong(json: JSONObject, field: String):Long? = json.tryLong(field)

	fun optString(json: JSONObject, field: String): String? = json.tryString(field)

	private fun JSONObject.tryBoolean(field: String): Boolean? = readOrNull(field, JsonBooleanGetter.instance)

	private fun JSONObject.tryDouble(field: String): Double? = readOrNull(field, JsonDoubleGetter.instance)

	private fun JSONObject.tryInt(field: String): Int? = readOrNull(field, JsonIntGetter.instance)

	private fun JSONObject.tryLong(field: String): Long? = readOrNull(field, JsonLongGetter.instance)

	private fun JSONObject.tryString(field: String): String? = readOrNull(field, JsonStringGetter.instance)

	/**
	 * Checking has() first gives null for a missing key without an exception. Any exception from
	 * the getter, such as a JSONException for a value of the wrong type, also becomes null, so
	 * callers cannot tell an absent field from an unconvertible one.
	 */
	private fun <T> JSONObject.readOrNull(value: String, body: JSONObject.(String) -> T): T? =
		if (has(value)) {
			try {
				body(value)
			} catch( e: Exception) {
				null
			}
		} else {
			null
		}

	private object JsonBooleanGetter {
		fun readBoolean(json: JSONObject, field: String): Boolean =
			json.getBoolean(field)

		/**
		 * This reference has type (JSONObject, String) -> Boolean, which Kotlin accepts where
		 * readOrNull expects JSONObject.(String) -> T. The other holder objects work the same way.
		 */
		val instance = ::readBoolean
	}

	private object JsonDoubleGetter {
		fun readDouble(json: JSONObject, field: String): Double =
			json.getDouble(field)

		val instance = ::readDouble
	}

	private object JsonIntGetter {
		fun readInt(json: JSONObject, field: String): Int =
			json.getInt(field)

		val instance = ::readInt
	}

	private object JsonLongGetter {
		fun readLong(json: JSONObject, field: String): Long =
			json.getLong(field)

		val instance = ::readLong
	}

	private object JsonStringGetter {
		fun readString(json: JSONObject, field: String): String =
			json.getString(field)

		val instance = ::readString
	}
}
