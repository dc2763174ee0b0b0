/*
 * Merges freshly loaded gallery lists into the screen state and reads the duets flag from the view
 * model each time it runs.
 */
package revive.app.feature.carousel.presentation

import gallery.GalleryItemUiModel
import screen.ViewState

internal class CarouselStateUpdate(
    private val items: List<GalleryItemUiModel>,
    private val otherItems: List<GalleryItemUiModel>,
    private val viewModel: CarouselViewModel
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        // An existing DisplayContent keeps its motions, mode and other fields. Any other state is
        // replaced by a new DisplayContent with an empty motion list.
        return if (state is ViewState.DisplayContent) {
            state.copy(
                userGalleryContent = items,
                recentlyUsedContent = otherItems,
                duetsEnabled = viewModel.featureFlags.isDuetsEnabled
            )
        } else {
            ViewState.DisplayContent(
                motions = emptyList(),
                userGalleryContent = items,
                recentlyUsedContent = otherItems,
                duetsEnabled = viewModel.featureFlags.isDuetsEnabled
            )
        }
    }
}
