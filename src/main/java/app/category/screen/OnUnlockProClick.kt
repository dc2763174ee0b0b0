/*
 * Unlock-pro callback that sends a new UnlockClick event to the category view model on each call.
 */
package app.category.screen

import app.motion.navigation.MotionScreenEvent
import revive.app.feature.category.presentation.CategoryViewModel

internal class OnUnlockProClick(
    private val viewModel: CategoryViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(MotionScreenEvent.UnlockClick())
    }
}
