/*
 * Hands InitialStateProvider's BackClicked event to the view model's screen-event channel.
 */
package quarolia.gallery

import revive.app.feature.quarolia.content.gallery.presentation.QuaroliaGalleryViewModel
import store.sendScreenEvent

internal class ViewModelInitAction(
    private val viewModel: QuaroliaGalleryViewModel
) {
    suspend operator fun invoke() {
        // Passes the provider itself, not its result.
        viewModel.sendScreenEvent(InitialStateProvider)
    }
}
