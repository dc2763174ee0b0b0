package billing

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The subscription as the view models read it, from Play Billing through [SubscriptionChecker]. */
class BillingRepository @Inject constructor(private val checker: SubscriptionChecker) {
    fun observeSubscription(): Flow<Boolean> = checker.isSubscribed

    fun isSubscribed(): Boolean = checker.isPremium()

    fun hasActiveSubscription(): Boolean = checker.isPremium()
}
