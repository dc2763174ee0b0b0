/*
 * Marks the given motion as focused by writing its id to focusedMotionId. States other than
 * DisplayContent pass through unchanged.
 */
package revive.app.feature.carousel.presentation

import clip.ClipInfo
import screen.ViewState

internal class SetContentIdState(
    private val motion: ClipInfo.ClipIds
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        return if (state is ViewState.DisplayContent) {
            state.copy(focusedMotionId = motion.id)
        } else state
    }
}
