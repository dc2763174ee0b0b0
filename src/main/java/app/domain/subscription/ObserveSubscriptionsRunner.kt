/*
 * Keeps the view model state in step with the repository. Each emitted product list goes through
 * toUi and becomes the new state. run suspends until the flow completes.
 */
package app.domain.subscription

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import revive.app.feature.subscription.presentation.BillingViewModel

internal class ObserveSubscriptionsRunner(
    private val viewModel: BillingViewModel,
) {
    suspend fun run() {
        viewModel.billingRepository.observeSubscriptions()
            .map { products -> viewModel.toUi(products) }
            .onEach { state ->
                viewModel.setState { state }
            }.collect()
    }
}
