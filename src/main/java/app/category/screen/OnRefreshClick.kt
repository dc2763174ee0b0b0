/*
 * Refresh callback that sends the reset event to the category view model when invoked.
 */
package app.category.screen

import app.motion.navigation.MotionScreenEvent
import revive.app.feature.category.presentation.CategoryViewModel

internal class OnRefreshClick(private val viewModel: CategoryViewModel) : () -> Unit {
    override fun invoke() { viewModel.onEvent(MotionScreenEvent.Reset) }
}
