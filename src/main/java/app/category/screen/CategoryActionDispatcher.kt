package app.category.screen

import app.motion.navigation.MotionScreenEvent
import motion.MotionAction as SearchStateEvent
import revive.app.feature.category.presentation.CategoryViewModel

/**
 * Lets the content report item actions without knowing the view model's event types.
 */
internal class CategoryActionDispatcher(
    private val viewModel: CategoryViewModel,
) : (SearchStateEvent) -> Unit {
    override fun invoke(action: SearchStateEvent) {
        // Each search action is wrapped in its matching screen event, with the original action
        // passed through unchanged.
        when (action) {
            is SearchStateEvent.Favourite -> viewModel.onEvent(MotionScreenEvent.AddToFavouriteClicked(action))
            is SearchStateEvent.PaywallInfo -> viewModel.onEvent(MotionScreenEvent.OnPlayClicked(action))
            is SearchStateEvent.Click -> viewModel.onEvent(MotionScreenEvent.OnMotionClicked(action))
        }
    }
}
