/*
 * Serializes a Placement into a JSON string. putOpt omits the name fields when they are null,
 * while the id, default flag and reward amount are always written.
 */
package app.ads.ironsource

import com.ironsource.mediationsdk.model.Placement
import org.json.JSONObject

class PlacementJsonConverter {
	fun toJson(placement: Placement): String {
		val json = JSONObject()
		json.put("placementId", placement.placementId)
		json.putOpt("placementName", placement.placementName)
		json.put("isDefault", placement.isDefault)
		json.putOpt("rewardedName", placement.rewardName)
		json.put("rewardedAmount", placement.rewardAmount)
		return json.toString()
	}
}
