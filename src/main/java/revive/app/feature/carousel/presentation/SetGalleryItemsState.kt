/*
 * Replaces recentlyUsedContent in the captured displayContent. The state passed in is ignored, so
 * the result always comes from the capture.
 */
package revive.app.feature.carousel.presentation

import gallery.GalleryItemUiModel
import screen.ViewState

internal class SetGalleryItemsState(
    private val displayContent: ViewState.DisplayContent,
    private val galleryItems: List<GalleryItemUiModel>,
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState =
        displayContent.copy(recentlyUsedContent = galleryItems)
}
