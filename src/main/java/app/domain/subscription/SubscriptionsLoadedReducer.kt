/*
 * Builds a new Loaded state from the captured current state's title, subtitle and features plus
 * the new subscription list. The state is marked lifetime when a current subscription's product
 * has the type lifetime.
 */
package app.domain.subscription

import revive.app.feature.subscription.contract.BillingState
import revive.app.feature.subscription.item.SubscriptionItem
import sku.SkuCatalog

internal class SubscriptionsLoadedReducer(
    private val current: BillingState,
    private val subscriptions: List<SubscriptionItem>,
) : (BillingState) -> BillingState {
    override fun invoke(state: BillingState): BillingState {
        // current must be Loaded, or the cast throws.
        val loaded = current as BillingState.Success
        val isLifetime = subscriptions.firstOrNull {
            it.isCurrent && SkuCatalog.skuType(it.details.sku) == "lifetime"
        } != null
        return BillingState.Success(
            items = subscriptions,
            title = loaded.title,
            subtitle = loaded.subtitle,
            features = loaded.features,
            isLifetime = isLifetime
        )
    }
}
