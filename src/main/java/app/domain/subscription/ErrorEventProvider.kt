/*
 * Supplies the Error event each time it is invoked.
 */
package app.domain.subscription

import contract.BillingEvent

internal object ErrorEventProvider : () -> BillingEvent {
    override fun invoke(): BillingEvent = BillingEvent.Error
}
