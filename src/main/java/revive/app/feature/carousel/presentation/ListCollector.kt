/*
 * Turns each emitted list into a state update. The emitted list becomes userGalleryContent and the
 * constructor list becomes recentlyUsedContent.
 */
package revive.app.feature.carousel.presentation

import gallery.GalleryItemUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class ListCollector(
    private val galleryItems: List<GalleryItemUiModel>,
    private val viewModel: CarouselViewModel
) : FlowCollector<List<GalleryItemUiModel>> {

    override suspend fun emit(value: List<GalleryItemUiModel>) {
        viewModel.setState(CarouselStateUpdate(value, galleryItems, viewModel))
    }
}
