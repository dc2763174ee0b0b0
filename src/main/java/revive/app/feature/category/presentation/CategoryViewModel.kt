package revive.app.feature.category.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.category.screen.CategoryScreenArgs
import app.clips.data.ClipsRepository
import app.destinations.CategoryScreenDestination
import app.domain.subscription.SubscriptionSource
import app.motion.navigation.DisplayState
import app.motion.navigation.MotionNavigation
import app.motion.navigation.MotionScreenEvent
import app.similar.data.SimilarCategoryRepository
import billing.SubscriptionChecker
import clip.ClipInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pagedata.Page
import paging.PagingEvent
import store.StateStore

/**
 * A collection's motions, for the category screen and the similar category screen (both routes carry
 * the same arguments): pages of 20 from the catalogue, loaded from the route's cursor on; favourite,
 * play, unlock pro and the navigation to the carousel, the animate screen or the paywall.
 */
@HiltViewModel
class CategoryViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val collectionRepository: ClipsRepository,
    private val favouritesRepository: SimilarCategoryRepository,
    private val subscriptionChecker: SubscriptionChecker,
) : StateStore<DisplayState, MotionScreenEvent, MotionNavigation>(DisplayState.Empty) {

    /** What the category is, as its screen shows it: its title and whether it is pro and still locked. */
    data class CategoryInfo(val label: String, val isUnlockPro: Boolean)

    val arguments: CategoryScreenArgs = CategoryScreenDestination.argsFrom(savedStateHandle)

    val displayState: StateFlow<DisplayState> get() = state
    val events: Flow<MotionNavigation> get() = effects
    val viewEffects: Flow<MotionNavigation> get() = effects

    @get:JvmName("categoryInfo")
    val categoryInfo: CategoryInfo get() = getCategoryInfo()

    /** Set once the paywall reports a purchase; the billing state counts too. */
    private var subscribed = false

    /** Counts the paginators, so pages of one a reset replaced are dropped. */
    private var generation = 0

    /** Loads the next page from its cursor; a reset starts a new one from the route's cursor. */
    var paginator: PagingEvent<String, Page> = newPaginator()
        private set

    init {
        viewModelScope.launch { paginator.load() }
    }

    fun getCategoryInfo() =
        CategoryInfo(arguments.title, arguments.isProCategory && !(subscribed || subscriptionChecker.isPremium()))

    private fun newPaginator(): PagingEvent<String, Page> {
        val current = ++generation
        return PagingEvent(
            initialKey = arguments.cursor,
            onLoadUpdated = LoadingFlagObserver(this),
            onRequest = { cursor -> PaginatorLoadPage(this)(cursor) },
            getNextKey = { page -> page.nextCursor },
            onError = { error -> if (current == generation) PaginatorErrorHandler(this)(error) },
            onSuccess = { page, nextCursor ->
                if (current == generation) {
                    val items = PaginatorMapResult(paginator, page)
                    setState { state -> appendPage(state, items, nextCursor) }
                }
            },
        )
    }

    /** The shown motions and the page's after them; no cursor after a page means it was the last. */
    private fun appendPage(state: DisplayState, items: List<ClipInfo.ClipIds>, nextCursor: String?) =
        DisplayState.Content(
            motions = (state as? DisplayState.Content)?.motions.orEmpty() + items,
            showUnlockButton = categoryInfo.isUnlockPro,
            isLoading = false,
            endReached = nextCursor.isNullOrEmpty(),
            title = arguments.title,
        )

    override suspend fun handleEvent(event: MotionScreenEvent) {
        when (event) {
            // Loads the first page unless it is shown or already loading.
            is MotionScreenEvent.EnterScreen -> if (state.value == DisplayState.Empty) paginator.load()

            // The carousel pages the same collection from the same cursor and opens at the motion.
            is MotionScreenEvent.OnMotionClicked -> onAction {
                MotionNavigation.NavigateToCarousel(arguments.collectionId, arguments.cursor, event.action.index)
            }

            // A similar category animates the photo it was opened for; a locked pro motion opens the paywall.
            is MotionScreenEvent.OnSimilarMotionClicked -> {
                val processingResultId = arguments.processingResultId
                if (event.motion.isPremium && !(subscribed || subscriptionChecker.isPremium())) {
                    onAction { MotionNavigation.NavigateToSubscription(SubscriptionSource.Other) }
                } else if (processingResultId != null) {
                    onAction {
                        MotionNavigation.NavigateToAnimate(event.motion.id, arguments.collectionId, processingResultId)
                    }
                }
            }

            // One motion plays at a time: the tapped one toggles, any other stops.
            is MotionScreenEvent.OnPlayClicked -> updateMotions { motion ->
                when {
                    motion.id == event.action.motion.id -> motion.copy(isPlaying = !motion.isPlaying)
                    motion.isPlaying -> motion.copy(isPlaying = false)
                    else -> motion
                }
            }

            is MotionScreenEvent.AddToFavouriteClicked -> {
                val tapped = event.action.motion
                favouritesRepository.toggleFavourite(tapped.videoId)
                updateMotions { motion -> if (motion.id == tapped.id) motion.copy(isFavourite = !motion.isFavourite) else motion }
            }

            // Starts again from the first page (the retry after an error).
            MotionScreenEvent.Reset -> {
                paginator = newPaginator()
                setState { DisplayState.Empty }
                paginator.load()
            }

            is MotionScreenEvent.UnlockClick -> onAction { MotionNavigation.NavigateToSubscription(event.source) }

            is MotionScreenEvent.OnSubscriptionResult -> if (event.didUserSubscribed) {
                subscribed = true
                setState { state -> (state as? DisplayState.Content)?.copy(showUnlockButton = false) ?: state }
            }
        }
    }

    private fun updateMotions(update: (ClipInfo.ClipIds) -> ClipInfo.ClipIds) {
        setState { state -> (state as? DisplayState.Content)?.copy(motions = state.motions.map(update)) ?: state }
    }
}
