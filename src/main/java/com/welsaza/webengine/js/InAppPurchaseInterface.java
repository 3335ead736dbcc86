package com.welsaza.webengine.js;

import billing.PurchaseClient;

/**
 * Passes the page's purchase requests to the billing client; answers reach the page through
 * JsCallbacks.
 */
class InAppPurchaseInterface {
    private final PurchaseClient purchaseClient;

    InAppPurchaseInterface(final PurchaseClient purchaseClient) {
        this.purchaseClient = purchaseClient;
    }

    /**
     * True when the purchase flow was launched; the outcome comes later as purchaseSuccessful or
     * purchaseError.
     */
    boolean launchPurchase(final String productId) {
        // A false return means no flow started, so neither purchaseSuccessful nor purchaseError
        // should follow.
        return purchaseClient.launchPurchase(productId);
    }

    void listPendingPurchases() {
        purchaseClient.listPendingPurchases();
    }

    /**
     * The productId goes to the billing client unchecked.
     */
    void consume(final String productId) {
        purchaseClient.consume(productId);
    }
}
