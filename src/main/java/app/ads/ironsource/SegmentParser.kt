/*
 * Builds an IronSourceSegment from a JSON string, setting each known field only when
 * JsonValueReader can read it. Returns null if any step throws.
 */
package app.ads.ironsource

import com.ironsource.mediationsdk.IronSourceSegment
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SegmentParser {
	fun parse(segmentJson: String): IronSourceSegment? {
		return try {
			val segment = IronSourceSegment()
			val jsonObject = JSONObject(segmentJson)
			JsonValueReader.optInt(jsonObject, "age")?.let { segment.setAge(it) }
			JsonValueReader.optInt(jsonObject, "level")?.let { segment.setLevel(it) }
			JsonValueReader.optDouble(jsonObject, "iapTotal")?.let { segment.setIAPTotal(it) }
			JsonValueReader.optBoolean(jsonObject, "paying")?.let { segment.setIsPaying(it) }
			JsonValueReader.optString(jsonObject, "gender")?.let { segment.setGender(it) }
			JsonValueReader.optString(jsonObject, "segmentName")?.let { segment.setSegmentName(it) }
			// userCreationDate arrives in seconds and is converted to milliseconds; for example,
			// 1000 becomes 1000000.
			JsonValueReader.optLong(jsonObject, "userCreationDate")
				?.let { TimeUnit.SECONDS.toMillis(it) }?.let { segment.setUserCreationDate(it) }
			// getJSONObject throws when customKeys is missing, so the whole segment becomes null.
			// Each value read as a string is set under its own key.
			val customKeysObj = jsonObject.getJSONObject("customKeys")
			val iterator = customKeysObj.keys()
			iterator.asSequence().forEach { key ->
				JsonValueReader.optString(customKeysObj, key)?.let { segment.setCustom(key, it) }
			}
			segment
		} catch (e: Exception) {
			null
		}
	}
}
