/*
 * Builds a new Loaded state from the captured current state's title, subtitle and features plus
 * the new subscription list. The state is marked lifetime when a current subscription's product
 * has the type lifetime.
 */
package app.domain.subscription

import contract.BillingState
import model.Subscription
import sku.SkuCatalog

internal class SubscriptionsLoadedReducer(
    private val current: BillingState,
    private val subscriptions: List<Subscription>,
) : (BillingState) -> BillingState {
    override fun invoke(state: BillingState): BillingState {
        // current must be Loaded, or the cast throws.
        val loaded = current as BillingState.Loaded
        val isLifetime = subscriptions.firstOrNull {
            it.isCurrent && SkuCatalog.skuType(it.details.sku) == "lifetime"
        } != null
        return BillingState.Loaded(
            subscriptions = subscriptions,
            title = loaded.title,
            subtitle = loaded.subtitle,
            features = loaded.features,
            isLifetime = isLifetime
        )
    }
}
