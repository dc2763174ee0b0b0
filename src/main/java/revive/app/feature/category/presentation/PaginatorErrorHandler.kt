/*
 * Handles a paging failure by logging it and replacing the display state with an Error titled by
 * the current category's label.
 */
package revive.app.feature.category.presentation

import logging.Logger as AppLogger
import app.motion.navigation.DisplayState

class PaginatorErrorHandler(private val viewModel: CategoryViewModel) {
    suspend operator fun invoke(error: Throwable) {
        val categoryLabel = viewModel.getCategoryInfo().label
        AppLogger.error(error, "can't load motions for collection")
        viewModel.setState(ErrorStateUpdate(categoryLabel))
    }

    /**
     * Ignores the incoming state, so the result is an Error whatever was shown before.
     */
    class ErrorStateUpdate(private val label: String) : (DisplayState) -> DisplayState {
        override fun invoke(state: DisplayState): DisplayState {
            return DisplayState.Error(title = label)
        }

    }
}
