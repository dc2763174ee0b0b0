/*
 * Logs the purchases list of each purchases result it is given.
 */
package app.settings.vm

import billing.PurchaseItem
import billing.PurchasesResult
import logging.Logger

class PurchasesLogCollector() {

    suspend fun collect(purchasesResult: PurchasesResult<List<PurchaseItem>>) {
        Logger.info("purchases result: ${purchasesResult.purchases}")
    }
}
