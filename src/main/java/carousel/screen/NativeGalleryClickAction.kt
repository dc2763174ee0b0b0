/*
 * Handles a native gallery click on the focused motion: it sends an opened event, then shows the
 * paywall or launches the library, based on the view model's paywall check.
 */
package carousel.screen

import revive.app.feature.carousel.presentation.CarouselViewModel
import revive.app.feature.carousel.presentation.emitScreenAction
import screen.ScreenAction
import app.carousel.CarouselAction

internal class NativeGalleryClickAction(private val viewModel: CarouselViewModel) {
    suspend operator fun invoke() {
        // If no motion is focused, no event is sent and no action is emitted.
        val currentMotion = viewModel.findFocusedMotion() ?: return

        viewModel.sendUiEvent(CarouselAction.NativeGalleryOpened(currentMotion))

        if (
            viewModel.shouldShowPaywall(
                displayStrategy = viewModel.arguments.displayStrategy,
                motion = currentMotion,
            )
        ) {
            viewModel.emitScreenAction { ScreenAction.DisplayPaywall() }
        } else {
            viewModel.emitScreenAction { ScreenAction.LaunchLibrary }
        }
    }
}
