package selrivik

import jt.MotionAction.PlayClick as PaywallInfo
import kv.SelriVikState as SimilarContentState

/**
 * Toggles the selection to the paywall's identifier, building the result from the state captured
 * at construction.
 */
internal class PaywallStateUpdate(
    private val state: SimilarContentState.LoadedState,
    private val paywallInfo: PaywallInfo,
) : (SimilarContentState) -> SimilarContentState.LoadedState {
    override fun invoke(state: SimilarContentState): SimilarContentState.LoadedState {
        // The invoke argument is not read; the constructor's state is the base.
        val newLoadedState = this.state
        // Selecting the already selected identifier again clears the selection.
        return newLoadedState.copy(
            selectedIdentifier = if (paywallInfo.motion.id == newLoadedState.selectedIdentifier) {
                null
            } else {
                paywallInfo.motion.id
            },
        )
    }
}
