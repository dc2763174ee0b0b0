/*
 * Supplies the ShowPaywall event each time it is invoked as a factory.
 */
package app.domain.subscription

import contract.BillingEvent

internal object ShowPaywallEventProvider : () -> BillingEvent {
    override fun invoke(): BillingEvent = BillingEvent.ShowPaywall
}
