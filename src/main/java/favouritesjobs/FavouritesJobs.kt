package favouritesjobs

import clip.ClipInfo
import favourites.FavouritesAction
import favourites.FavouritesState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import revive.app.feature.profile.favourites.presentation.FavouritesViewModel

/** Shows the favourites as the store holds them, each time they change. */
class LoadFavouritesJob(
    private val model: FavouritesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.repository.findAllAsFlow().collect { items -> model.setState { FavouritesState.Content(items) } }
    }
}

/** Stores the motion, then opens it; a failed save is only logged. */
class OpenContentJob(
    private val model: FavouritesViewModel,
    private val animation: ClipInfo.ClipIds,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.collectionRepository.saveClip(animation)
            .onFailure { Logger.error(it, "can't save motion") }
            .onSuccess { model.onAction { FavouritesAction.OpenContent(animation) } }
    }
}

/** Stores the motion the user goes on to animate with. */
class SaveClipJob(
    private val model: FavouritesViewModel,
    private val animation: ClipInfo.ClipIds,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.collectionRepository.saveClip(animation).onFailure { Logger.error(it, "can't save motion") }
    }
}

/** Takes the motion off the favourites. */
class RemoveFavouriteJob(
    private val model: FavouritesViewModel,
    private val animation: ClipInfo.ClipIds,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { model.secondaryRepository.toggleFavourite(animation.videoId) }
            .onFailure { Logger.error(it, "toggleFavourites: id = ${animation.id}") }
    }
}

class OpenSaveClipActionProvider(private val animation: ClipInfo.ClipIds) : () -> FavouritesAction {
    override fun invoke() = FavouritesAction.OpenSaveClip(animation)
}

object FavouritesBackActionProvider : () -> FavouritesAction {
    override fun invoke() = FavouritesAction.NavigateBack
}
