package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/** A subscription on sale, and whether the user holds it now. */
data class ProductItem(val details: SkuDetails, val isCurrent: Boolean)

/** The plan the user chose to buy. */
data class PurchaseRequest(val details: SkuDetails)

/** How a purchase flow ended. */
sealed interface PurchaseResult

data class PurchaseSuccess(val purchase: Purchase) : PurchaseResult

/** [responseCode] is Play Billing's; the user stays unpaid. */
data class PurchaseFailure(val responseCode: Int) : PurchaseResult

/** The product ids on sale, from the remote config. */
interface SkuSource {
    suspend fun fetch()
    fun getAvailableProductSkus(): List<String>
    fun getAvailableSubscriptionSkus(): List<String>
}
