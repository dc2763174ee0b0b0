/*
 * Passes on only the purchase results whose hasPurchases() is true and drops the rest. Because the
 * upstream is a StateFlow, collection runs until it is cancelled.
 */
package app.settings.vm

import billing.PurchaseItem
import billing.PurchasesResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PurchaseFilterFlow(
    private val upstream: StateFlow<PurchasesResult<List<PurchaseItem>>>,
) : Flow<PurchasesResult<List<PurchaseItem>>> {

    override suspend fun collect(collector: FlowCollector<PurchasesResult<List<PurchaseItem>>>) {
        upstream.collect {
            if (it.hasPurchases()) collector.emit(it)
        }
    }
}
