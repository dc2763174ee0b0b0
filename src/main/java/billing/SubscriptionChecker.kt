package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Whether the user holds an active subscription, as Play Billing reports it. Without a billing
 * service the user stays unpaid.
 */
@Singleton
class SubscriptionChecker @Inject constructor(
    @ApplicationContext context: Context,
    private val skus: SkuSource,
) : PurchasesUpdatedListener {
    private val client = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val subscribed = MutableStateFlow(false)
    private val products = MutableSharedFlow<List<ProductItem>>(replay = 1)
    private var owned: List<String> = emptyList()
    private var pendingPurchase: CompletableDeferred<PurchaseResult>? = null

    val isSubscribed: StateFlow<Boolean> = subscribed

    fun isPremium(): Boolean = subscribed.value

    /** Connects to billing and reads the purchased subscriptions. */
    suspend fun check() {
        if (connect() != BillingClient.BillingResponseCode.OK) return
        val result = client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onPurchases(result.purchasesList)
        }
    }

    /** The subscriptions on sale, each time they are read. */
    fun observeSubscriptions(): Flow<List<ProductItem>> = products

    /** Reads the subscriptions on sale into [observeSubscriptions]; gives Play Billing's response code. */
    suspend fun loadSubscriptions(): Int {
        skus.fetch()
        val connected = connect()
        if (connected != BillingClient.BillingResponseCode.OK) return connected
        check()
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus.getAvailableSubscriptionSkus())
            .setType(BillingClient.ProductType.SUBS)
            .build()
        val result = client.querySkuDetails(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            products.emit(result.skuDetailsList.orEmpty().map { ProductItem(it, it.sku in owned) })
        }
        return result.billingResult.responseCode
    }

    /** Starts Play's purchase flow and waits for its outcome. */
    suspend fun launchPurchase(request: PurchaseRequest, activity: Activity): PurchaseResult {
        val connected = connect()
        if (connected != BillingClient.BillingResponseCode.OK) return PurchaseFailure(connected)
        val pending = CompletableDeferred<PurchaseResult>().also { pendingPurchase = it }
        val params = BillingFlowParams.newBuilder().setSkuDetails(request.details).build()
        val launched = client.launchBillingFlow(activity, params).responseCode
        if (launched != BillingClient.BillingResponseCode.OK) return PurchaseFailure(launched)
        return pending.await()
    }

    suspend fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged || connect() != BillingClient.BillingResponseCode.OK) return
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
    }

    fun disconnect() = client.endConnection()

    private suspend fun connect(): Int {
        if (client.isReady) return BillingClient.BillingResponseCode.OK
        return suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) {
                        continuation.resume(result.responseCode)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                }
            })
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            onPurchases(purchases)
        }
        val bought = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        pendingPurchase?.complete(
            if (result.responseCode == BillingClient.BillingResponseCode.OK && bought != null) PurchaseSuccess(bought)
            else PurchaseFailure(result.responseCode)
        )
        pendingPurchase = null
    }

    private fun onPurchases(purchases: List<Purchase>) {
        val active = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        owned = active.flatMap { it.products }
        subscribed.value = active.isNotEmpty()
    }
}
