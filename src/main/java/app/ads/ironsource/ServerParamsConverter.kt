/*
 * Turns a flat JSON object into a string map, dropping entries whose value getString rejects.
 * Invalid JSON yields null rather than an empty map.
 */
package app.ads.ironsource

import org.json.JSONObject

class ServerParamsConverter {
	fun parseServerParams(params: String): Map<String, String>? {
		return try {
			val jsonObject = JSONObject(params)
			mapOf(
				*jsonObject.keys()
					.asSequence()
					.mapNotNull { key -> buildParam(key, jsonObject) }
					.toList()
					.toTypedArray()
			)
		} catch (e: Exception) {
			null
		}
	}

	private fun buildParam(key: String, json: JSONObject): Pair<String, String>? {
		return try {
			val str = json.getString(key)
			key to str
		} catch (e: Exception) {
			null
		}
	}
}
