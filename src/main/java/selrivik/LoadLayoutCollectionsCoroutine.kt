/*
 * Loads all layout collections from the repository and writes them into the view model's state.
 */
package selrivik

import kv.SelriVikState as SimilarContentState
import revive.app.feature.similar.content.presentation.SimilarContentViewModel

internal suspend fun loadLayoutCollectionsCoroutine(viewModel: SimilarContentViewModel) {
    val collections = viewModel.layoutRepository.fetchAll()
    // The state is read only after the fetch returns; a loaded state keeps its other fields, and
    // any other state becomes a new loaded state with null as its second argument.
    val newState = when (val state = viewModel.state.value) {
        is SimilarContentState.LoadedState -> state.copy(layoutCollections = collections)
        else -> SimilarContentState.LoadedState(collections, null)
    }
    viewModel.setState { newState }
}
