/*
 * Stand-in for Google Play Billing's purchase, which can't be had here: a purchase read from its
 * JSON; getOriginalJson() is that JSON.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String json;
	private final JSONObject parsed;

	public Purchase(String json) throws JSONException {
		this.json = json;
		this.parsed = new JSONObject(json);
	}

	public String getOriginalJson() {
		return json;
	}

	public String getOrderId() {
		return parsed.optString("orderId", null);
	}

	public String getPurchaseToken() {
		return parsed.optString("purchaseToken");
	}

	public List<String> getProducts() {
		List<String> products = new ArrayList<>();
		JSONArray ids = parsed.optJSONArray("productIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			products.add(ids.optString(i));
		}
		return products;
	}
}
