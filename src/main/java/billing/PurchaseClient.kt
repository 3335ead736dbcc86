/*
 * Wraps one BillingClient that reports back to this listener. start connects it, launchPurchase
 * opens the flow and remembers the product, and onPurchasesUpdated reports each result to the page
 * through JsCallbacks before clearing that product. listPendingPurchases and consume query the
 * owned purchases afresh on each call, and release ends the connection.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.welsaza.webengine.js.JsCallbacks
import tracking.AppEventLogger
import tracking.Logger

/**
 * The page's in-app purchases through Play Billing. A purchase is two steps: it is bought, then
 * consumed once the game has granted it; purchases bought and not consumed yet are pending.
 */
class PurchaseClient(
    private val activity: Activity,
    private val appEventLogger: AppEventLogger,
    private val jsCallbacks: JsCallbacks,
) : PurchasesUpdatedListener {
    private val billingClient = BillingClient.newBuilder(activity).setListener(this).build()

    /**
     * Only a launched flow sets this, and the next update clears it, so an error can name the
     * product even when purchases is null.
     */
    private var pendingProductId: String? = null

    fun start() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger.log("Billing setup finished: " + billingResult.responseCode)
            }

            override fun onBillingServiceDisconnected() {
                Logger.log("Billing service disconnected")
            }
        })
    }

    fun release() {
        billingClient.endConnection()
    }

    /** False, and purchaseError for the page, when the purchase flow can't be launched. */
    fun launchPurchase(productId: String): Boolean {
        val result = billingClient.launchBillingFlow(activity, productId)
        if (result.responseCode != BillingResponseCode.OK) {
            jsCallbacks.notifyPurchaseError(result.debugMessage, productId)
            return false
        }
        pendingProductId = productId
        return true
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // OK with a null list is treated as an error. Any other response code, a user cancel
        // included, reaches the page as purchaseError with the pending product.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Only the first product of each purchase is logged and reported.
                val productId = purchase.products.first()
                appEventLogger.logPurchase(productId, purchase.orderId)
                jsCallbacks.notifyPurchaseSuccess(billingResult.debugMessage, purchase.orderId, productId)
            }
        } else {
            jsCallbacks.notifyPurchaseError(billingResult.debugMessage, pendingProductId)
        }
        // This is cleared on every update, so a later error that no launch preceded reports a null
        // product.
        pendingProductId = null
    }

    fun listPendingPurchases() {
        // The billing result is ignored, and the list goes to the page as the query returns it.
        billingClient.queryPurchasesAsync { _, purchases -> jsCallbacks.notifyPendingPurchases(purchases) }
    }

    fun consume(productId: String) {
        // Consumes every owned purchase that includes productId, each by its own token. Results
        // are only logged, so the page is not told when consumption ends.
        billingClient.queryPurchasesAsync { _, purchases ->
            purchases.filter { productId in it.products }.forEach { purchase ->
                billingClient.consumeAsync(purchase.purchaseToken) { result, _ ->
                    Logger.log("Consumed $productId: " + result.responseCode)
                }
            }
        }
    }
}
