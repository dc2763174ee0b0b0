package selrivik

import jt.MotionAction.PlayClick
import kv.SelriVikState as SimilarContentState

/**
 * Toggles the selection to the clicked motion's identifier, building the result from the state captured
 * at construction.
 */
internal class PlayingMotionToggle(
    private val state: SimilarContentState.LoadedState,
    private val playClick: PlayClick,
) : (SimilarContentState) -> SimilarContentState.LoadedState {
    override fun invoke(state: SimilarContentState): SimilarContentState.LoadedState {
        // The invoke argument is not read; the constructor's state is the base.
        val newLoadedState = this.state
        // Selecting the already selected identifier again clears the selection.
        return newLoadedState.copy(
            selectedIdentifier = if (playClick.motion.id == newLoadedState.selectedIdentifier) {
                null
            } else {
                playClick.motion.id
            },
        )
    }
}
