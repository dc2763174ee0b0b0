/*
 * Feeds each emitted clip list into the carousel state through withSelection. A BooleanRef shared
 * by reference records whether a list has already arrived. The first list is paired with the given
 * page. Later lists are paired with the index of the item currently playing, or -1 when nothing
 * plays or the state is not DisplayContent. The result then replaces the motions via
 * CarouselStateUpdate.
 */
package carousel.screen

import screen.ViewState.DisplayContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import clip.ClipInfo.ClipIds
import revive.app.feature.carousel.presentation.CarouselViewModel

internal data class FavouritesFlowCollector(
    private val loadedRef: Ref.BooleanRef,
    private val model: CarouselViewModel,
    private val page: Int
) : FlowCollector<List<ClipIds>> {
    override suspend fun emit(value: List<ClipIds>) {
        // The first load selects the initial page; later loads keep the currently selected item
        val items = if (loadedRef.element) {
            val state = model.uiState.value
            val items = when (state) {
                is DisplayContent -> state.motions
                else -> emptyList()
            }
            val currentPosition = items.indexOfFirst { it.isPlaying }.takeIf { it >= 0 } ?: -1

            CarouselViewModel.withSelection(currentPosition, value)
        } else {
            loadedRef.element = true
            CarouselViewModel.withSelection(page, value)
        }

        model.setState(CarouselStateUpdate(items, model))
    }
}
