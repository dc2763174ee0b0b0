package revive.app.feature.carousel.presentation

import clip.ClipInfo
import screen.ViewState

internal class SetCategoryIdState(
    private val motion: ClipInfo.ClipIds
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        // Writes motion.id into contentId. Non-DisplayContent states pass through
        // unchanged.
        return if (state is ViewState.DisplayContent) {
            state.copy(contentId = motion.id)
        } else state
    }
}
