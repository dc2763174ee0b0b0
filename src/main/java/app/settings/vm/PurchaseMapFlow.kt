/*
 * From each filtered purchase result, emits the first item whose purchase state is PURCHASED. It
 * emits null when the list is null or holds no purchased item, so pending purchases alone give
 * null.
 */
package app.settings.vm

import billing.PurchaseItem
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchaseMapFlow(
    private val upstream: PurchaseFilterFlow,
) : Flow<PurchaseItem?> {

    override suspend fun collect(collector: FlowCollector<PurchaseItem?>) {
        upstream.collect {
            it.purchases
                ?.find { item -> item.purchase.purchaseState == Purchase.PurchaseState.PURCHASED }
                .let { item -> collector.emit(item) }
        }
    }
}
