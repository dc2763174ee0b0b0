/*
 * Produces the Back screen action, the same result as EmptyStateFactory.
 */
package revive.app.feature.carousel.presentation

import screen.ScreenAction

internal object NoContentStateFactory : () -> ScreenAction {

    override fun invoke(): ScreenAction = ScreenAction.Back
}
