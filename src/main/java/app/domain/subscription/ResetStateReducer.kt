/*
 * Maps any billing state to Idle, discarding everything the input held.
 */
package app.domain.subscription

import revive.app.feature.subscription.contract.BillingState

internal object ResetStateReducer : (BillingState) -> BillingState {
    override fun invoke(state: BillingState): BillingState = BillingState.Idle
}
