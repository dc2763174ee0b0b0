package carousel.screen

import revive.app.feature.carousel.presentation.CarouselViewModel
import screen.ScreenAction
import app.carousel.CarouselAction

internal class NativeGalleryClickAction(private val viewModel: CarouselViewModel) {
    suspend operator fun invoke() {
        // Nothing is sent or emitted when no motion is focused.
        val currentMotion = viewModel.findFocusedMotion() ?: return

        // The opened event is sent before the paywall check, so it fires whatever the outcome.
        viewModel.sendUiEvent(CarouselAction.NativeGalleryOpened(currentMotion))

        if (
            ShouldShowPaywallCheck(
                viewModel = viewModel,
                state = viewModel.arguments.displayStrategy,
                filter = currentMotion,
            ).invoke()
        ) {
            viewModel.emitScreenAction { ScreenAction.SetupPaywallOnClick() }
        } else {
            viewModel.emitScreenAction { ScreenAction.Skip }
        }
    }
}
