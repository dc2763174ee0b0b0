package revive.app.feature.subscription.reducer

import app.domain.subscription.BillingInitRunner
import app.domain.subscription.ObserveSubscriptionsRunner
import app.domain.subscription.ResetStateReducer
import app.domain.subscription.ScreenOpenCollector
import app.domain.subscription.SubscriptionsLoadedReducer
import app.domain.subscription.VideoStateReducer
import com.android.billingclient.api.BillingClient.BillingResponseCode
import revive.app.feature.subscription.contract.BillingState
import revive.app.feature.subscription.item.SubscriptionItem
import revive.app.feature.subscription.model.ScreenInfo
import revive.app.feature.subscription.presentation.BillingViewModel

typealias SubscriptionEntrySource = app.domain.subscription.SubscriptionSource

/** One-shot effects for the paywall screen; ItemsLoaded asks it to buy the selected plan. */
sealed interface BillingEffect {
    data object ItemsLoaded : BillingEffect
    data object ShowError : BillingEffect
}

/** Effects that leave the paywall. */
sealed interface BillingNavigation : BillingEffect {
    data object Purchased : BillingNavigation
    data object Close : BillingNavigation
}

/** The paywall's state changes and jobs. */
object BillingReducer {
    fun VideoShown(shown: Boolean): (BillingState) -> BillingState = VideoStateReducer(shown)
    fun ItemsSelected(state: BillingState, items: List<SubscriptionItem>): (BillingState) -> BillingState =
        SubscriptionsLoadedReducer(state, items)
    val LoadingStarted: (BillingState) -> BillingState = { BillingState.Loading }
    val SubscriptionFlowLaunched: (BillingState) -> BillingState = ResetStateReducer
}

suspend fun BillingReducer.loadSubscriptions(model: BillingViewModel) = BillingInitRunner(model).run()

suspend fun BillingReducer.observeBillingResult(model: BillingViewModel) = ObserveSubscriptionsRunner(model).run()

suspend fun BillingReducer.observeVideoState(model: BillingViewModel) = ScreenOpenCollector(model).run()

/** Reads the plans on sale; when billing cannot give them the screen shows an error. */
suspend fun BillingReducer.startSubscriptionFlow(model: BillingViewModel) {
    val code = model.billingRepository.loadSubscriptions()
    if (code != BillingResponseCode.OK) {
        model.setState { BillingState.Error(retryable = code in RETRYABLE) }
    }
}

private val RETRYABLE = setOf(
    BillingResponseCode.SERVICE_DISCONNECTED,
    BillingResponseCode.SERVICE_UNAVAILABLE,
    BillingResponseCode.NETWORK_ERROR,
)

fun screenInfoInitializer(source: SubscriptionEntrySource) = ScreenInfo(screenName = "subscription_screen")
