/*
 * Builds a loading action whose message is the selection's text, read when the factory is invoked.
 */
package revive.app.feature.carousel.presentation

import app.carousel.MediaSelection
import screen.ScreenAction

internal class LoadedStateFactory(
    private val selection: MediaSelection
) : () -> ScreenAction {

    override fun invoke(): ScreenAction =
        ScreenAction.ShowLoadingWithMessage(selection.text)
}
