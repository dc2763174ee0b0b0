/*
 * Builds a fresh NewLoading action, the same one LoadingStateFactory returns.
 */
package revive.app.feature.carousel.presentation

import screen.ScreenAction

internal object ReadyStateFactory : () -> ScreenAction {

    override fun invoke(): ScreenAction = ScreenAction.NewLoading()
}
