/*
 * Maps a back action to the Close event, as dismiss does.
 */
package app.domain.subscription

import contract.BillingEvent

internal object BackEventProvider : () -> BillingEvent {
    override fun invoke(): BillingEvent = BillingEvent.Close
}
