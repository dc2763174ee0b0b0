/*
 * Produces the Back screen action each time it is invoked.
 */
package revive.app.feature.carousel.presentation

import screen.ScreenAction

internal object EmptyStateFactory : () -> ScreenAction {

    override fun invoke(): ScreenAction = ScreenAction.Back
}
