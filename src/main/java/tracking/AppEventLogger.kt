package tracking

import android.os.Bundle

/**
 * Logs the app's own events, such as a finished purchase.
 */
class AppEventLogger(private val tracker: Tracker) {
    fun logPurchase(productId: String, orderId: String?) {
        tracker.track("purchase", Bundle().apply {
            putString("product_id", productId)
            // A null orderId is still put under "order_id", with no value.
            putString("order_id", orderId)
        })
    }
}
