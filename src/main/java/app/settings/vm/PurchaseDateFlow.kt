/*
 * Turns each purchase item from the upstream flow into a subscription state. The state is
 * Subscribed with the purchase time formatted by the view model's formatter, or NotSubscribed when
 * there is no item.
 */
package app.settings.vm

import billing.PurchaseItem
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import revive.app.feature.settings.ui.vm.SettingsViewModel
import settingsmodel.SubscriptionState

class PurchaseDateFlow(
    private val upstream: Flow<PurchaseItem?>,
    private val viewModel: SettingsViewModel,
) : Flow<SubscriptionState> {

    override suspend fun collect(collector: FlowCollector<SubscriptionState>) {
        upstream.collect { result ->
            result
                ?.purchase
                ?.purchaseTime
                ?.let { Instant.ofEpochMilli(it) }
                ?.let { ZonedDateTime.ofInstant(it, ZoneId.systemDefault()) }
                .let {
                    // Null here means the item, its purchase or its time was missing. For example,
                    // a purchaseTime of 0 is 1970-01-01 UTC, shifted to the device's zone, then
                    // formatted.
                    if (it != null) SubscriptionState.Subscribed(viewModel.dateTimeFormatter.format(it))
                    else SubscriptionState.NotSubscribed
                }
                .also { state -> collector.emit(state) }
        }
    }
}
