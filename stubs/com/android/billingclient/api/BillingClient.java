/*
 * Stand-in for Google Play Billing, which can't be had here. It answers as a store account that
 * hasn't paid: nothing is owned and every purchase flow is refused, unless a test's own call to
 * acceptPurchasesForTest lets purchases through. Listeners are answered on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

	public static final class BillingResponseCode {
		public static final int SERVICE_DISCONNECTED = -1;
		public static final int OK = 0;
		public static final int BILLING_UNAVAILABLE = 3;
		public static final int ITEM_NOT_OWNED = 8;

		private BillingResponseCode() {
		}
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		private Builder() {
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Builds even when no listener was set. The Play Billing library's build() throws in that
		 * case.
		 */
		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	private static boolean purchasesAccepted;
	private static final List<Purchase> owned = new ArrayList<>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener listener;
	private boolean connected;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/** Test hook: lets purchase flows through (true) or refuses them (false); either way nothing is owned. */
	public static synchronized void acceptPurchasesForTest(boolean accept) {
		purchasesAccepted = accept;
		owned.clear();
	}

	/**
	 * Always reports setup as OK on the main thread, while the real client can report an error
	 * code.
	 */
	public void startConnection(final BillingClientStateListener stateListener) {
		connected = true;
		mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
	}

	public void endConnection() {
		connected = false;
	}

	/**
	 * Takes a product id where the library takes BillingFlowParams, and shows no purchase screen.
	 */
	public BillingResult launchBillingFlow(Activity activity, String productId) {
		if (!connected) {
			return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
		}
		final Purchase purchase;
		synchronized (BillingClient.class) {
			if (!purchasesAccepted) {
				return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable");
			}
			purchase = newPurchase(productId);
			owned.add(purchase);
		}
		final List<Purchase> purchases = new ArrayList<>();
		purchases.add(purchase);
		mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, "Purchased"), purchases));
		return new BillingResult(BillingResponseCode.OK, "");
	}

	public void queryPurchasesAsync(final PurchasesResponseListener responseListener) {
		final List<Purchase> purchases;
		synchronized (BillingClient.class) {
			purchases = new ArrayList<>(owned);
		}
		mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
	}

	/**
	 * Takes the purchase token itself where the library takes ConsumeParams.
	 */
	public void consumeAsync(final String purchaseToken, final ConsumeResponseListener responseListener) {
		boolean removed;
		synchronized (BillingClient.class) {
			removed = owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
		}
		final BillingResult result = removed
				? new BillingResult(BillingResponseCode.OK, "")
				: new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
		mainHandler.post(() -> responseListener.onConsumeResponse(result, purchaseToken));
	}

	private static Purchase newPurchase(String productId) {
		try {
			JSONObject json = new JSONObject()
					.put("orderId", "GPA." + UUID.randomUUID())
					.put("productIds", new JSONArray().put(productId))
					.put("purchaseToken", UUID.randomUUID().toString())
					.put("purchaseTime", System.currentTimeMillis());
			return new Purchase(json.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
