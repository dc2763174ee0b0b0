/*
 * Maps a back action to the Close event, as dismiss does.
 */
package app.domain.subscription

import revive.app.feature.subscription.reducer.BillingNavigation as BillingEvent

internal object BackEventProvider : () -> BillingEvent {
    override fun invoke(): BillingEvent = BillingEvent.Close
}
