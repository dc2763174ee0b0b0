/*
 * A reusable callback that tells the given BillingViewModel the promo video was watched when invoked.
 */
package app.domain.subscription

import revive.app.feature.subscription.presentation.BillingViewModel
import revive.app.feature.subscription.contract.BillingIntent

public class RetryAction(val model: BillingViewModel) : () -> Unit {

    override fun invoke() {
        model.onEvent(BillingIntent.VideoWatched)
    }
}
