/*
 * Backs the favourites screen. Creation dispatches Load, which launches LoadFavouritesJob. A
 * content click first looks up the animation's collection stats for the tap event, then launches
 * OpenContentJob. Save launches SaveClipJob and dispatches the save action without waiting for the
 * job. Remove launches RemoveFavouriteJob and at once edits the local Content state through
 * RemoveFromState, so the list changes before the job completes.
 */
package revive.app.feature.profile.favourites.presentation

import analytics.ErrorReporter
import analytics2.CategoryAnalyticProperty as AnalyticsCategory
import analytics2.MotionAnalyticProperty as AnalyticsContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.clips.data.ClipsRepository
import favourites.FavouritesAction
import favourites.FavouritesEvent
import favourites.FavouritesState
import favouritesdata.FavouritesRepository
import favouritesjobs.FavouritesBackActionProvider
import favouritesjobs.LoadFavouritesJob
import favouritesjobs.OpenContentJob
import favouritesjobs.OpenSaveClipActionProvider
import favouritesjobs.RemoveFavouriteJob
import favouritesjobs.SaveClipJob
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.similar.data.SimilarCategoryRepository
import store.StateStore

@HiltViewModel
class FavouritesViewModel @Inject constructor(
    val repository: SimilarCategoryRepository,
    val collectionRepository: ClipsRepository,
    val secondaryRepository: FavouritesRepository,
    val analytics: ErrorReporter,
) : StateStore<FavouritesState, FavouritesEvent, FavouritesAction>(
    initialState = FavouritesState.Loading
) {

    init {
        onEvent(FavouritesEvent.Load)
    }

    override suspend fun handleEvent(event: FavouritesEvent) {
        when (event) {
            is FavouritesEvent.Load -> viewModelScope.launch(block = LoadFavouritesJob(this, null))

            is FavouritesEvent.ContentClicked -> {
                // Runs before tracking and before opening the content. A null result sends the tap
                // event with a null category.
                val category = collectionRepository.fetchStats(event.animation.collectionId)
                analytics.trackContentTap(
                    null,
                    if (category != null) AnalyticsCategory(category, false) else null,
                    AnalyticsContent(event.animation),
                    false,
                )
                // Launched only after the tap has been tracked.
                viewModelScope.launch(block = OpenContentJob(this, event.animation, null))
            }

            is FavouritesEvent.BackClicked -> onAction(FavouritesBackActionProvider)

            is FavouritesEvent.SaveClipClicked -> {
                // launch returns immediately, so the save action below is dispatched while
                // SaveClipJob is still running.
                viewModelScope.launch(block = SaveClipJob(this, event.animation, null))
                onAction(OpenSaveClipActionProvider(event.animation))
            }

            is FavouritesEvent.RemoveClicked -> {
                // The job is launched before the local edit, so it runs even if the state check
                // below returns early.
                viewModelScope.launch(block = RemoveFavouriteJob(this, event.animation, null))
                // When the state is not Content, for example Loading, the local removal is
                // skipped.
                val content = state.value as? FavouritesState.Content ?: return
                // The reducer captures the Content snapshot read on the previous line.
                setState(RemoveFromState(content, event))
            }
        }
    }

    // Drops the removed item from the captured list.
    class RemoveFromState(
        val content: FavouritesState.Content,
        val event: FavouritesEvent,
    ) : Lambda<FavouritesState>(1), (FavouritesState) -> FavouritesState {

        /**
         * Builds the result from the captured content and ignores the state argument. List minus
         * removes only the first equal item, e.g. [a, b, a] minus a gives [b, a]; an item that is
         * absent leaves the list unchanged. The cast holds because this class is only built from
         * the RemoveClicked branch.
         */
        override fun invoke(state: FavouritesState): FavouritesState =
            FavouritesState.Content(content.items - (event as FavouritesEvent.RemoveClicked).animation)
    }
}
