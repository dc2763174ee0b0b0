/*
 * Supplies the Error event each time it is invoked.
 */
package app.domain.subscription

import revive.app.feature.subscription.reducer.BillingEffect as BillingEvent

internal object ErrorEventProvider : () -> BillingEvent {
    override fun invoke(): BillingEvent = BillingEvent.ShowError
}
