/*
 * Deselects every item in both gallery lists and switches the selection mode to the given one.
 */
package revive.app.feature.carousel.presentation

import gallery.PhotoSelection
import screen.ViewState

internal class ClearSelectionState(
    private val displayContent: ViewState.DisplayContent,
    private val selection: PhotoSelection
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        val updatedUserGallery = displayContent.userGalleryContent.map { item ->
            item.withSelected(false)
        }
        val updatedRecentlyUsed = displayContent.recentlyUsedContent.map { item ->
            item.withSelected(false)
        }

        // Built from the captured displayContent, not from the state passed in, so fields changed
        // since the capture revert to the captured values.
        return displayContent.copy(
            userGalleryContent = updatedUserGallery,
            recentlyUsedContent = updatedRecentlyUsed,
            mode = selection
        )
    }
}
