/*
 * Toggles a motion's favourite flag through the model and reports the outcome. On success, the new
 * favourite value is logged together with the screen name, the motion info and the analytics
 * parameters. On failure, the exception is logged as an error.
 */
package carousel.screen

import analytics2.MotionAnalyticProperty as FavouriteParams
import screen.ScreenEvent
import revive.app.feature.carousel.presentation.CarouselViewModel

internal data class ToggleFavouritesCoroutine(
    private val action: ScreenEvent.ToggleFavourite,
    private val model: CarouselViewModel
) {
    suspend operator fun invoke() {
        val result = model.toggleFavourite(action.motion)
        if (result.isSuccess) {
            val isFavourite = result.getOrThrow()
            val analytics = model.analytics
            val params = FavouriteParams(action.motion)
            val info = model.motionInfo(action.motion)
            analytics.logFavouriteToggled(model.screenInfo().name, info, params, isFavourite)
        }
        result.exceptionOrNull()?.let { model.analytics.logError(it) }
    }
}
