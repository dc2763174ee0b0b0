/*
 * Reducer that sets the clip list: DisplayContent keeps its other fields and only replaces
 * motions, while any other state becomes new content with duets read from the model's feature
 * flags.
 */
package carousel.screen

import screen.ViewState
import clip.ClipInfo.ClipIds
import revive.app.feature.carousel.presentation.CarouselViewModel

internal data class CarouselStateUpdate(
    private val items: List<ClipIds>,
    private val model: CarouselViewModel
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState) = when (state) {
        is ViewState.DisplayContent -> state.copy(motions = items)
        else -> ViewState.DisplayContent(
            motions = items,
            duetsEnabled = model.featureFlags.isDuetsEnabled
        )
    }
}
