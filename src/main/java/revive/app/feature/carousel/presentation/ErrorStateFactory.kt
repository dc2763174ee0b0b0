/*
 * Produces the Retry screen action each time it is invoked.
 */
package revive.app.feature.carousel.presentation

import screen.ScreenAction

internal object ErrorStateFactory : () -> ScreenAction {

    override fun invoke(): ScreenAction = ScreenAction.Retry
}
