/*
 * A reusable callback that sends the Retry event to the given BillingViewModel when invoked.
 */
package app.domain.subscription

import revive.app.feature.subscription.presentation.BillingViewModel
import state.SubscriptionEvent

public class RetryAction(val model: BillingViewModel) : () -> Unit {

    override fun invoke() {
        model.onEvent(SubscriptionEvent.Retry)
    }
}
