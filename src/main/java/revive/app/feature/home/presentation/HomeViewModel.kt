/*
 * Drives the home screen. UI events go through handleEvent, which updates HomeState with setState
 * and sends one-off HomeEffect values for onboarding, tabs, updates, ratings and external screens.
 * Startup dispatches EnterScreen, and every emission of the subscription flow dispatches
 * CheckSubscription, which moves the state through Ready to Content. Content is built from the
 * enabled banners and the collections flow, both read through the user repository. Flags in
 * preferences.store persist the start count, the new-content subscription and the rate-dialog
 * state, while updateChecked limits the update check to once per instance.
 */
package revive.app.feature.home.presentation

import analytics.Analytics
import analytics.toEventParams
import android.app.Activity
import android.net.Uri
import app.update.download.ImmediateUpdateLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import background.Background
import billing.BillingRepository
import collection.CollectionRepository
import com.google.android.play.core.ktx.requestUpdateFlow
import contract.HomeEffect
import contract.HomeEvent
import contract.HomeState
import deeplink.DeeplinkManager
import config.FeatureFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.BannerMapper
import store.StateStore
import content.sync.NewContentScheduler
import preferences.AppPreferences
import rating.RateAppConfig
import rating.RateAppConfigImpl
import time.Clock
import ui.BannerItem
import uitext.toUiText
import kotlinx.coroutines.Dispatchers
import app.update.manager.InAppUpdateManager
import app.home.mainlayout.DismissedEffectProvider
import app.home.mainlayout.UpdateHomeState
import app.update.manager.UpdateStatusFlow
import user.BannerType
import user.UserRepository
import user.UserRepositoryImpl
import app.similar.data.SimilarCategoryRepository

/**
 * The store starts in Loaded with the session id and false, before any event has been handled.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val collectionRepository: CollectionRepository,
    private val billingRepository: BillingRepository,
    private val analytics: Analytics,
    userRepository: UserRepositoryImpl,
    remoteConfig: RateAppConfigImpl,
    val preferences: AppPreferences,
    private val bannerMapper: BannerMapper,
    private val savedStateHandle: SavedStateHandle,
    private val newContentNotifier: NewContentScheduler,
    private val featureFlags: FeatureFlags,
    private val updateManager: InAppUpdateManager,
    private val deeplinkManager: DeeplinkManager,
    private val favouriteRepository: SimilarCategoryRepository,
) : StateStore<HomeState, HomeEvent, HomeEffect>(HomeState.Loaded(userRepository.getSessionId(), false)) {

    /**
     * The repository and the rate config arrive as concrete types and are kept here as their
     * interfaces.
     */
    private val userRepository: UserRepository = userRepository

    private val remoteConfig: RateAppConfig = remoteConfig

    /**
     * Read once at construction, so every state and the VoiceOver effect carry this same id.
     */
    private val sessionId: String = userRepository.getSessionId()

    /**
     * The flow is requested on first use with the search query current at that moment, and later
     * query changes do not reach it.
     */
    private val collections by lazy { collectionRepository.observeCollections(userRepository.getSearchQuery()) }

    /**
     * Set before the update flow is collected, so a second CheckUpdate arriving meanwhile does
     * nothing.
     */
    private var updateChecked = false

    /** The update the user was last asked about; its launcher's result may decline it. */
    private var pendingUpdate: ImmediateUpdateLauncher? = null

    init {
        // Dispatched before the subscription flow starts, so EnterScreen is handed over first.
        dispatch(HomeEvent.EnterScreen)

        // Each emission dispatches CheckSubscription, which sets Ready and then reloads the content.
        billingRepository.observeSubscription()
            .onEach { dispatch(HomeEvent.CheckSubscription) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    private fun dispatch(event: HomeEvent) = onEvent(event)
    private fun sendEffect(effect: () -> HomeEffect) = onAction(effect)

    /**
     * Keeps only enabled banners and maps each by its type, and NONE maps to null and is dropped
     * by mapNotNull. For example, enabled NEW_CONTENT and NONE banners plus a disabled PROMO give
     * a list with one NewContent item.
     */
    fun buildBannerItems(): List<BannerItem> {
        val enabledBanners = userRepository.getBanners().filter { it.isEnabled }

        return enabledBanners.mapNotNull { banner ->
            when (banner.type) {
                BannerType.NEW_CONTENT -> {
                    val title = banner.title.toUiText()
                    val buttonTitle = banner.buttonTitle.toUiText()
                    val backgroundUrl = banner.backgroundUrl
                    // A null or empty URL falls back to the default background instead of parsing
                    // an image URI.
                    val background = if (backgroundUrl.isNullOrEmpty()) {
                        Background.Default()
                    } else {
                        Background.Image(Uri.parse(backgroundUrl))
                    }
                    // The last argument is the stored new-content subscription flag, so banners
                    // rebuilt after a BannerTap show the toggled value.
                    BannerItem.NewContent(
                        title,
                        buttonTitle,
                        background,
                        Clock.now(),
                        bannerMapper.preferences.store.getBoolean("new_content_subscription", false)
                    )
                }

                BannerType.PROMO -> {
                    val title = banner.title.toUiText()
                    val subtitle = banner.subtitle?.toUiText()
                    val backgroundUrl = banner.backgroundUrl
                    val buttonTitle = banner.buttonTitle.toUiText()
                    BannerItem.Promo.Simple(title, subtitle, backgroundUrl, buttonTitle)
                }

                BannerType.PROMO_LINK -> {
                    val link = banner.link
                    // A missing link stays a null URI instead of being parsed.
                    val uri = if (link != null) Uri.parse(link) else null
                    val title = banner.title.toUiText()
                    val subtitle = banner.subtitle?.toUiText()
                    val backgroundUrl = banner.backgroundUrl
                    val buttonTitle = banner.buttonTitle.toUiText()
                    BannerItem.Promo.Link(uri, title, subtitle, backgroundUrl, buttonTitle)
                }

                BannerType.NONE -> null
            }
        }
    }

    /**
     * Counts the start, decides on onboarding, may request the update check and then publishes
     * Content.
     */
    private suspend fun handleEnterScreen() {
        val store = preferences.store
        // Adds one to the persisted start count each time the screen is entered, before the count
        // is read below.
        store.putLong(store.getLong("revive_app_start_count") + 1L, "revive_app_start_count")

        // Mode 0 shows it on every start, mode 1 on every second start.
        val paywallMode = userRepository.getPaywallMode().ordinal
        // With mode 1 the count is read after the increment, so the first start reads 1 and skips
        // onboarding while starts 2, 4 and 6 show it.
        val _isShowOnboarding = paywallMode == 0 ||
                (paywallMode == 1 && preferences.store.getLong("revive_app_start_count") % 2 == 0L)
        val isSubscribed = this.billingRepository.isSubscribed()

        if (_isShowOnboarding && !isSubscribed) {
            // The argument is read only when onboarding would be shown, and this throws if it is
            // absent then. When it is true the screen came from onboarding, so it is not shown
            // again.
            val isFromOnboarding = savedStateHandle.get<Any?>("isFromOnboarding") as? Boolean
                ?: throw RuntimeException("'isFromOnboarding' argument is not mandatory and not nullable but was not present!")
            if (!isFromOnboarding) {
                sendEffect { HomeEffect.ShowOnboarding() }
            }
        }

        // Unsubscribed users never reach the update check from here.
        if (isSubscribed && !updateChecked && userRepository.isUpdateCheckEnabled()) {
            dispatch(HomeEvent.CheckUpdate)
        }

        // Content is set in a new coroutine, so it may land after this handler has returned.
        viewModelScope.launch {
            setState { HomeState.Content(sessionId, buildBannerItems(), collections) }
        }
    }

    override suspend fun handleEvent(event: HomeEvent) {
        when (event) {
            HomeEvent.EnterScreen -> handleEnterScreen()

            HomeEvent.Reload -> {
                viewModelScope.launch {
                    setState { HomeState.Content(sessionId, buildBannerItems(), collections) }
                }
            }

            // The state passes through Ready with the fresh subscription flag, then Reload
            // replaces it with Content. Reload is handled directly here, not dispatched.
            HomeEvent.CheckSubscription -> {
                val isSubscribed = billingRepository.isSubscribed()
                setState { HomeState.Ready(sessionId, isSubscribed) }
                handleEvent(HomeEvent.Reload)
            }

            is HomeEvent.OpenBanner -> {
                viewModelScope.launch {
                    sendEffect { HomeEffect.OpenBanner(event.banner) }
                }
            }

            is HomeEvent.BannerTap -> {
                val bannerUrl = event.url ?: ""
                val title = event.title
                val actionTitle = event.actionTitle
                analytics.trackers.primary.logEvent(
                    "notify_tap",
                    mapOf(
                        "session_id" to analytics.session.id,
                        "banner_url" to bannerUrl,
                        "banner_title" to title,
                        "banner_source" to "home",
                        "button_title" to actionTitle
                    )
                )

                // Inverts the stored flag, which defaults to false, so the first tap turns the
                // subscription on.
                val subscription = !preferences.store.getBoolean("new_content_subscription", false)
                preferences.store.putBoolean("new_content_subscription", subscription)

                // The shown state is rebuilt through UpdateHomeState only while it is Content, and
                // any other state is left as it is.
                val content = state.value as? HomeState.Content
                if (content != null) {
                    setState(UpdateHomeState(content, this))
                }

                // Turning the flag on enqueues the notifier work; turning it off cancels the
                // work tagged "one_time_new_content".
                if (subscription) {
                    newContentNotifier.enqueueOneTimeWork()
                } else {
                    WorkManager.getInstance(newContentNotifier.context)
                        .cancelAllWorkByTag("one_time_new_content")
                }
            }

            is HomeEvent.ClipSelected -> {
                val clip = event.clip
                // A selection is ignored unless Content is showing.
                val content = (state.value as? HomeState.Content) ?: return
                setState { content.copy(selectedClip = clip) }
            }

            HomeEvent.ShowAll -> {
                val content = (state.value as? HomeState.Content) ?: return
                // Puts the full collections flow back into the current Content.
                setState { content.copy(collections = collections) }
            }

            HomeEvent.Dismiss -> sendEffect(DismissedEffectProvider)

            HomeEvent.ViewRendered -> handleViewRenderedEvent()

            is HomeEvent.Tab -> {
                // Index 4 and above shows the tabs, and 0 to 3 hide them.
                if (event.index > 3) {
                    sendEffect { HomeEffect.ShowTabs }
                } else {
                    sendEffect { HomeEffect.HideTabs }
                }
            }

            is HomeEvent.VoiceOverTap -> {
                val tapType = event.type
                analytics.trackers.secondary.logEvent(
                    "voiceover_button_tap",
                    mapOf(
                        "session_id" to analytics.session.id,
                        "category_name" to "voiceover",
                        "tap_type" to tapType
                    ).toEventParams()
                )
                sendEffect { HomeEffect.VoiceOver(sessionId) }
            }

            is HomeEvent.Filter -> {
                // Only position 0 is tracked as a reset, and other filters log nothing.
                if (event.filter.position == 0) {
                    analytics.trackFilterReset(false)
                }
            }

            is HomeEvent.CheckUpdate -> {
                // Both guards are checked again here because CheckUpdate is a public event, not
                // only sent from handleEnterScreen.
                if (!updateChecked && userRepository.isUpdateCheckEnabled()) {
                    updateChecked = true
                    // The empty catch swallows errors from the Play update flow, which then ends
                    // quietly. Collect suspends this handler until the flow completes and sends
                    // one ShowUpdate effect for every status.
                    UpdateStatusFlow(updateManager.appUpdateManager.requestUpdateFlow().catch { }, updateManager)
                        .flowOn(Dispatchers.IO)
                        .collect { status ->
                            if (status is ImmediateUpdateLauncher) pendingUpdate = status
                            // Every status is shown, but only an ImmediateUpdateLauncher replaces
                            // pendingUpdate.
                            sendEffect { HomeEffect.ShowUpdate(status) }
                        }
                }
            }

            is HomeEvent.UpdateRestart -> {
                // The tap is logged before the starter runs.
                analytics.trackEvent("update_restart_tap", false)
                event.starter.start()
            }

            is HomeEvent.DeepLink ->
                deeplinkManager.handleDeeplink(event.uri)

            // A good rating goes on to the store page; any other is thanked for.
            is HomeEvent.SubmitReview ->
                sendEffect { if (event.rating >= 4) HomeEffect.OpenExternal else HomeEffect.ShowReviewSuccess }

            // A declined or failed flexible update is the user saying no to it.
            is HomeEvent.ActivityResultReceived ->
                if (event.result.resultCode != Activity.RESULT_OK) pendingUpdate?.onDismiss?.invoke()

            // The motion's row changes in the store, so the collections flow shows the new mark.
            is HomeEvent.ToggleFavourite ->
                runCatching { favouriteRepository.toggleFavourite(event.clip.videoId) }
                    .onFailure { logging.Logger.error(it, "toggleFavourite: id = ${event.clip.id}") }

            else -> Unit
        }
    }

    /**
     * Shows the rate dialog only when the remote switch is on, the predicate flag is set and the
     * shown flag is still clear.
     */
    suspend fun handleViewRenderedEvent() {
        if (remoteConfig.isRateDialogEnabled() &&
            preferences.store.getBoolean("rate_app_dialog_predicate", false) &&
            !preferences.store.getBoolean("rate_app_dialog_shown", false)
        ) {
            // Waits half a second after rendering before asking.
            delay(500L)
            sendEffect { HomeEffect.ShowRateApp }
            // Marking the dialog shown and clearing the predicate make later renders skip it for
            // as long as these flags stay written.
            preferences.store.putBoolean("rate_app_dialog_shown", true)
            preferences.store.putBoolean("rate_app_dialog_predicate", false)
        }
    }
}
