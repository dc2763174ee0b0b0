/*
 * Replaces the motion list of the captured displayContent and ignores the incoming state entirely.
 */
package revive.app.feature.carousel.presentation

import clip.ClipInfo
import screen.ViewState

internal class SetItemsState(
    private val displayContent: ViewState.DisplayContent,
    private val items: List<ClipInfo.ClipIds>
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState =
        displayContent.copy(motions = items)
}
