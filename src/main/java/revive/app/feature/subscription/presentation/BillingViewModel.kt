/*
 * Drives the subscription paywall screen as a state store that starts in Loading, loads products
 * and watches billing results and video state through BillingReducer functions started at
 * creation, and turns screen intents into state changes, effects and navigation. handleEvent is
 * the single entry for intents, and each branch reduces the current BillingState, sends a
 * BillingEffect, or navigates through onAction. An optional video teaser can come before the
 * purchase flow, gated by config, the entry source and a stored flag that VideoWatched sets. The
 * entry source is read from saved state at construction and feeds the video decision, the close
 * analytics and the screen info.
 */
package revive.app.feature.subscription.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.BillingAnalytics
import app.analytics.ErrorReporter
import app.domain.subscription.BackEventProvider
import app.domain.subscription.DismissEventProvider
import app.domain.subscription.ErrorEventProvider
import app.navigation.types.sourceNavType
import app.preferences.AppPreferences
import store.StateStore
import app.subscription.billing.SubscriptionChecker
import app.subscription.config.PaywallConfig
import app.domain.subscription.PriceComparator
import billing.ProductItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import revive.app.feature.subscription.contract.BillingIntent
import revive.app.feature.subscription.contract.BillingState
import revive.app.feature.subscription.item.SubscriptionItem
import revive.app.feature.subscription.model.ScreenInfo
import revive.app.feature.subscription.reducer.BillingEffect
import revive.app.feature.subscription.reducer.BillingNavigation
import revive.app.feature.subscription.reducer.BillingReducer
import app.domain.subscription.SubscriptionSource as SubscriptionEntrySource
import revive.app.feature.subscription.reducer.loadSubscriptions
import revive.app.feature.subscription.reducer.observeBillingResult
import revive.app.feature.subscription.reducer.observeVideoState
import revive.app.feature.subscription.reducer.screenInfoInitializer
import revive.app.feature.subscription.reducer.startSubscriptionFlow

@HiltViewModel
class BillingViewModel @Inject constructor(
    val billingRepository: SubscriptionChecker,
    val billingAnalytics: BillingAnalytics,
    val reviveAnalytics: ErrorReporter,
    val paywallConfig: PaywallConfig,
    val preferences: AppPreferences,
    savedStateHandle: SavedStateHandle
) : StateStore<BillingState, BillingIntent, BillingEffect>(
    BillingState.Loading
) {

    // The "source" route argument is parsed by its navigation type
    val entrySource: SubscriptionEntrySource = savedStateHandle.get<String>("source")
        ?.let { sourceNavType.parser.parse(it) }
        ?: throw RuntimeException("'source' argument is mandatory, but was not present!")

    /**
     * Computed once, on first read, from entrySource; construction fails before this can run if
     * the source argument is missing.
     */
    val screenInfo: ScreenInfo by lazy {
        screenInfoInitializer(entrySource)
    }

    /**
     * The three coroutines run side by side in viewModelScope, so they are cancelled with the view
     * model, and no one waits for another to finish.
     */
    init {
        viewModelScope.launch {
            BillingReducer.loadSubscriptions(this@BillingViewModel)
        }
        viewModelScope.launch {
            BillingReducer.observeBillingResult(this@BillingViewModel)
        }
        viewModelScope.launch {
            BillingReducer.observeVideoState(this@BillingViewModel)
        }
    }

    override suspend fun handleEvent(event: BillingIntent) {
        // Only the listed intents act; a branch whose state check fails does nothing.
        when {
            event == BillingIntent.Initialize -> {
                val useVideoTeaser = paywallConfig.videoEnabled
                // The teaser needs both the config switch and a listed source, so a Campaign
                // source, or videoEnabled being false, always goes straight to the purchase flow.
                val videoActivated = entrySource is SubscriptionEntrySource.Onboarding
                        || entrySource is SubscriptionEntrySource.Settings
                        || entrySource is SubscriptionEntrySource.Paywall
                        || entrySource is SubscriptionEntrySource.Deeplink
                        || entrySource is SubscriptionEntrySource.Notification
                        || entrySource is SubscriptionEntrySource.Promo
                        || entrySource is SubscriptionEntrySource.Referral

                if (!(useVideoTeaser && videoActivated)) {
                    launchSubscriptionFlow()
                } else {
                    // The flag is false until VideoWatched stores true, so the teaser is offered
                    // only once per stored preferences.
                    val videoShown =
                        preferences.storage.getBoolean("video_before_paywall_shown", false)
                    reduce(BillingReducer.VideoShown(videoShown))
                }
            }
            // Only a Success state is changed; in Loading or Error the selection is dropped.
            event is BillingIntent.SelectItem -> {
                val currentState = state.value
                if (currentState is BillingState.Success) {
                    // Every item is rebuilt, and isSelected is true only where the sku matches.
                    // For example, with skus a, b and c, selecting b marks only b, and an unknown
                    // sku leaves none selected.
                    val items = currentState.items.map { item ->
                        SubscriptionItem(
                            sku = item.sku,
                            title = item.title,
                            subtitle = item.subtitle,
                            buttonTitle = item.buttonTitle,
                            details = item.details,
                            isSelected = item.sku == event.item.sku,
                            topLabelResId = item.topLabelResId
                        )
                    }
                    reduce(BillingReducer.ItemsSelected(currentState, items))
                    sendEffect(BillingEffect.ItemsLoaded)
                }
            }
            event == BillingIntent.Retry -> {
                sendEffect(ErrorEventProvider())
            }
            event is BillingIntent.Purchase -> {
                // Acknowledging comes first, so if it throws, neither tracking nor navigation
                // happens.
                billingRepository.acknowledge(event.purchase)
                reviveAnalytics.trackPurchase(event.purchase)
                navigate { BillingNavigation.Purchased }
            }
            event == BillingIntent.CloseScreen -> {
                // On a retryable error, closing reloads instead of leaving. An error that cannot
                // be retried leaves the screen.
                when (val value = state.value) {
                    is BillingState.Error -> if (value.canRetry()) {
                        reduce(BillingReducer.LoadingStarted)
                        launchSubscriptionFlow()
                    } else navigate(DismissEventProvider)
                    else -> {
                        // A close from Loading skips the analytics and only goes back.
                        val success = state.value as? BillingState.Success
                        if (success != null) {
                            // Each of price, id and duration is sent as a list in item order, so
                            // index i in each list refers to the same plan.
                            reviveAnalytics.tracker.events.trackEvent(
                                "sub_screen_close",
                                mapOf(
                                    "sub_screen_source" to entrySource.source,
                                    "sub_price" to success.items.map { it.details.price },
                                    "sub_id" to success.items.map { it.sku },
                                    "sub_duration" to success.items.map { it.details.subscriptionPeriod },
                                    "sub_screen_name" to screenInfo.screenName,
                                    "sub_config_name" to paywallConfig.configName(entrySource)
                                )
                            )
                        }
                        // Campaign closes are also reported with a null error, after the close
                        // event and before navigation.
                        if (entrySource is SubscriptionEntrySource.Campaign) {
                            reviveAnalytics.trackCampaign(entrySource.campaign, error = null)
                        }
                        navigate(BackEventProvider)
                    }
                }
            }
            event == BillingIntent.VideoWatched ->  {
                preferences.storage.putBoolean("video_before_paywall_shown", true)
                launchSubscriptionFlow()
            }
        }
    }


    /**
     * reduce hands a state transform to setState, while sendEffect and navigate both go through
     * onAction, so effects and navigation share one output channel.
     */
    private fun reduce(reducer: (BillingState) -> BillingState) = setState(reducer)
    private fun sendEffect(effect: BillingEffect) = onAction { effect }
    private fun navigate(navigation: () -> BillingNavigation) = onAction(navigation)

    /** The plans on sale, cheapest first; with none on sale the screen shows an error. */
    fun toUi(products: List<ProductItem>): BillingState =
        if (products.isEmpty()) BillingState.Error(retryable = false)
        else BillingState.Success(
            items = products.sortedWith(PriceComparator).map {
                // Each item is built positionally from its product's details plus its isCurrent
                // flag; SelectItem later rebuilds items by name and recomputes isSelected.
                SubscriptionItem(it.details.sku, it.details.title, it.details.description, it.details.price, it.details, false, null, it.isCurrent)
            },
            title = null,
            subtitle = null,
            features = null,
            isLifetime = false,
        )

    /**
     * This returns at once. The state is set to SubscriptionFlowLaunched before the reducer's flow
     * starts, and callers such as CloseScreen set their own state before calling it.
     */
    fun launchSubscriptionFlow() {
        viewModelScope.launch {
            reduce(BillingReducer.SubscriptionFlowLaunched)
            BillingReducer.startSubscriptionFlow(this@BillingViewModel)
        }
    }
}
