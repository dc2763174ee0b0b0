/*
 * Disconnects the view model's billing repository; run is synchronous and does nothing else.
 */
package app.domain.subscription

import revive.app.feature.subscription.presentation.BillingViewModel

internal class BillingCleanupRunner(
    private val viewModel: BillingViewModel,
) {
    fun run() {
        viewModel.billingRepository.disconnect()
    }
}
