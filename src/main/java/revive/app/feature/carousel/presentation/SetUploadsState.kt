/*
 * Switches the captured displayContent to single-select mode over the given uris. The incoming
 * state is not read.
 */
package revive.app.feature.carousel.presentation

import android.net.Uri
import gallery.PhotoSelection
import screen.ViewState

internal class SetUploadsState(
    private val displayContent: ViewState.DisplayContent,
    private val uris: List<Uri>
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState = displayContent.copy(
            mode = PhotoSelection.SingleSelect(uris)
        )
}
