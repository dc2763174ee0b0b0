package revive.app.feature.similar.content.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.clips.data.ClipsRepository
import app.destinations.SelriVikDestination
import app.domain.subscription.SubscriptionSource
import app.similar.data.SimilarCategoryRepository
import billing.BillingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kv.SelriVikEffect
import kv.SelriVikEvent
import kv.SelriVikState
import selrivik.ContentParamsProvider
import selrivik.PlayingMotionToggle
import selrivik.loadLayoutCollectionsCoroutine
import selrivik.shouldShowPaywallCoroutine
import selrivik.similarCategoryEffect
import similarcontentargs.SelriVikNavArgs
import store.StateStore

/**
 * The similar-content sheet over a result: the catalogue's collections; a motion animates the
 * result's photo anew (a pro collection's motion opens the paywall without a subscription), a
 * cover or a collection's title opens its similar category, play toggles a motion's preview.
 */
@HiltViewModel
class SimilarContentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val layoutRepository: ClipsRepository,
    val subscriptionRepository: BillingRepository,
    private val favouritesRepository: SimilarCategoryRepository,
) : StateStore<SelriVikState, SelriVikEvent, SelriVikEffect>(SelriVikState.Loading) {

    val navArgs: SelriVikNavArgs = SelriVikDestination.argsFrom(savedStateHandle)

    init {
        viewModelScope.launch { loadLayoutCollectionsCoroutine(this@SimilarContentViewModel) }
    }

    override suspend fun handleEvent(event: SelriVikEvent) {
        when (event) {
            // The paywall check reads the subscription anew at each motion, so nothing here changes.
            is SelriVikEvent.PaywallStateUpdate -> Unit

            is SelriVikEvent.MotionClick -> {
                val category = event.category.id
                if (shouldShowPaywallCoroutine(viewModelScope, this, category)) {
                    onAction { SelriVikEffect.OpenPaywall(SubscriptionSource.Default) }
                } else {
                    onAction { SelriVikEffect.OpenCarousel(event.action.motion.id, category, navArgs.processingResultId) }
                }
            }

            // The favourite mark toggles, and the collections are read again with it.
            is SelriVikEvent.RemoveFromFavourites -> {
                favouritesRepository.toggleFavourite(event.action.motion.videoId)
                loadLayoutCollectionsCoroutine(this)
            }

            is SelriVikEvent.PlayClick -> {
                val loaded = state.value as? SelriVikState.LoadedState ?: return
                setState(PlayingMotionToggle(loaded, event.action))
            }

            is SelriVikEvent.CoverClicked -> onAction(similarCategoryEffect(event, this))

            is SelriVikEvent.ContentSource -> onAction(ContentParamsProvider(event, this))
        }
    }
}
