/*
 * Handles a buy tap for one subscription. It records the selected product and a buy-click event,
 * then starts the purchase flow on the given activity. On success it updates analytics user
 * properties and emits PurchaseSuccess to the screen.
 */
package app.domain.subscription

import android.app.Activity
import billing.PurchaseRequest
import billing.PurchaseSuccess
import revive.app.feature.subscription.contract.BillingIntent
import kotlinx.coroutines.launch
import revive.app.feature.subscription.item.SubscriptionItem
import revive.app.feature.subscription.presentation.BillingViewModel

internal class BuySelectedRunner(
    private val viewModel: BillingViewModel,
    private val purchase: SubscriptionItem,
    private val activity: Activity,
) {
    suspend fun run() {
        val analytics = viewModel.billingAnalytics
        val sku = purchase.details
        val source = viewModel.entrySource.source
        val screenName = viewModel.screenInfo.screenName
        val configName = viewModel.paywallConfig.configName(viewModel.entrySource)
        analytics.selectedSku = sku.sku
        // For example, "pro_monthly" gives the suffix "monthly", "a_b_c" gives "b_c", and an id
        // with no '_' gives null.
        val skuId = sku.sku
        // Part of the product id after the first '_', or null when there is none
        val skuSuffix = skuId.indexOf('_').takeIf { it >= 0 }?.let { skuId.substring(it + 1) }
        // Launched in the analytics scope, so the click is tracked without waiting for the
        // purchase call below.
        analytics.scope.launch {
            analytics.trackBuyClick(source, screenName, configName, sku, skuSuffix)
        }
        // Any result other than PurchaseSuccess ends run with no further effect.
        val result = viewModel.billingRepository.launchPurchase(PurchaseRequest(purchase.details), activity)
        if (result is PurchaseSuccess) {
            val entry = viewModel.entrySource
            if (entry is SubscriptionSource.Deeplink) {
                viewModel.reviveAnalytics.logSource(entry.link, null)
            }
            val reviveAnalytics = viewModel.reviveAnalytics
            val subscriptionId = purchase.sku
            reviveAnalytics.tracker.user.setProperty("Paid", "pro_status")
            reviveAnalytics.tracker.user.setProperty(subscriptionId, "subscription_id")
            viewModel.onEvent(BillingIntent.Purchase(result.purchase))
        }
    }
}
