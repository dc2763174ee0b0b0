/*
 * A reusable callback that sends the Close event to the given BillingViewModel when invoked.
 */
package app.domain.subscription

import revive.app.feature.subscription.presentation.BillingViewModel
import revive.app.feature.subscription.contract.BillingIntent

public class DismissAction(val model: BillingViewModel) : () -> Unit {

    override fun invoke() {
        model.onEvent(BillingIntent.CloseScreen)
    }
}
