/*
 * Sends the Init intent to the billing view model; run suspends until handleIntent returns.
 */
package app.domain.subscription

import revive.app.feature.subscription.contract.BillingIntent
import revive.app.feature.subscription.presentation.BillingViewModel

internal class BillingInitRunner(
    private val viewModel: BillingViewModel,
) {
    suspend fun run() = viewModel.handleEvent(BillingIntent.Initialize)
}
