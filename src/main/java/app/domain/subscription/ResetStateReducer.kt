/*
 * Maps any billing state to Idle, discarding everything the input held.
 */
package app.domain.subscription

import contract.BillingState

internal object ResetStateReducer : (BillingState) -> BillingState {
    override fun invoke(state: BillingState): BillingState = BillingState.Idle
}
