/*
 * Logs a sub_screen_open analytics event each time the view model's state becomes Loaded. The
 * event describes the subscriptions shown and where the paywall was opened from. run suspends for
 * as long as the collected flow keeps emitting.
 */
package app.domain.subscription

import revive.app.feature.subscription.contract.BillingState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import revive.app.feature.subscription.presentation.BillingViewModel

internal class ScreenOpenCollector(
    private val viewModel: BillingViewModel,
) {
    suspend fun run() {
        viewModel.state.filter { it is BillingState.Success }.distinctUntilChanged().collect { _ ->
            val loaded = viewModel.state.value as? BillingState.Success ?: return@collect
            val subscriptions = loaded.items
            val reviveAnalytics = viewModel.reviveAnalytics
            // The id, price and duration lists share the order of subscriptions, so index i in
            // each one describes the same product.
            val subscriptionIds = subscriptions.map { it.sku }
            val subscriptionPrices = subscriptions.map { it.details.price }
            val subscriptionDurations = subscriptions.map { it.details.subscriptionPeriod }
            val source = viewModel.entrySource.source
            val screenName = viewModel.screenInfo.screenName
            val configName = viewModel.paywallConfig.configName(viewModel.entrySource)
            reviveAnalytics.tracker.events.trackEvent(
                "sub_screen_open",
                mapOf(
                    "sub_screen_source" to source,
                    "sub_price" to subscriptionPrices,
                    "sub_id" to subscriptionIds,
                    "sub_duration" to subscriptionDurations,
                    "sub_screen_name" to screenName,
                    "sub_config_name" to configName,
                ),
            )
        }
    }
}
