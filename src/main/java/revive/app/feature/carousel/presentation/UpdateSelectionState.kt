/*
 * Selects the items in both gallery lists whose id equals the collage item's modelId and deselects
 * the rest.
 */
package revive.app.feature.carousel.presentation

import app.gallery.CollageItem
import screen.ViewState

internal class UpdateSelectionState(
    private val displayContent: ViewState.DisplayContent,
    private val collageItem: CollageItem,
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        val updatedRecentlyUsed = displayContent.recentlyUsedContent.map { item ->
            item.withSelected(collageItem.modelId == item.id)
        }
        val updatedUserGallery = displayContent.userGalleryContent.map { item ->
            item.withSelected(collageItem.modelId == item.id)
        }
        // Starts from the captured displayContent rather than the incoming state, so its mode and
        // motions stay as captured.
        return displayContent.copy(
            userGalleryContent = updatedUserGallery,
            recentlyUsedContent = updatedRecentlyUsed,
        )
    }
}
