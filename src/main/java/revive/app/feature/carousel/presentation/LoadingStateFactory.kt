/*
 * Builds a fresh NewLoading screen action on every invocation.
 */
package revive.app.feature.carousel.presentation

import screen.ScreenAction

internal object LoadingStateFactory : () -> ScreenAction {

    override fun invoke(): ScreenAction = ScreenAction.NewLoading()
}
