/*
 * Maps each MotionAction kind from the category grid to a screen event on the view model:
 * favourite goes to add-to-favourite, paywall info to play-clicked, and click to motion-clicked.
 */
package app.category.screen

import app.motion.navigation.MotionScreenEvent
import motion.MotionAction
import revive.app.feature.category.presentation.CategoryViewModel

internal class CategoryActionDispatcher(
    private val viewModel: CategoryViewModel,
) : (MotionAction) -> Unit {
    override fun invoke(action: MotionAction) {
        when (action) {
            is MotionAction.Favourite -> viewModel.onEvent(MotionScreenEvent.AddToFavouriteClicked(action))
            is MotionAction.PaywallInfo -> viewModel.onEvent(MotionScreenEvent.OnPlayClicked(action))
            is MotionAction.Click -> viewModel.onEvent(MotionScreenEvent.OnMotionClicked(action))
        }
    }
}
