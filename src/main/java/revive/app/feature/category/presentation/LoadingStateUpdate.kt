/*
 * Sets the loading flag on a Content display state; any other state is replaced by Empty rather
 * than kept.
 */
package revive.app.feature.category.presentation

import app.motion.navigation.DisplayState

class LoadingStateUpdate(private val isLoading: Boolean) : (DisplayState) -> DisplayState {
    override fun invoke(state: DisplayState): DisplayState {
        return if (state is DisplayState.Content) {
            state.copy(isLoading = isLoading)
        } else {
            DisplayState.Empty
        }
    }
}
