/*
 * Maps a dismiss action to the Close event, the same event back produces.
 */
package app.domain.subscription

import revive.app.feature.subscription.reducer.BillingNavigation as BillingEvent

internal object DismissEventProvider : () -> BillingEvent {
    override fun invoke(): BillingEvent = BillingEvent.Close
}
