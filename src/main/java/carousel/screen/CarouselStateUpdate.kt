package carousel.screen

import carousel.contract.CarouselUiState
import motion.FeedItem
import revive.app.feature.carousel.presentation.CarouselViewModel

data class CarouselStateUpdate(
    private val items: List<FeedItem.Motion>,
    private val model: CarouselViewModel
) : (CarouselUiState) -> CarouselUiState.Loaded {

    /**
     * A Loaded state keeps its other fields and only swaps motions; any other state becomes Loaded
     * with the current settings.
     */
    override fun invoke(state: CarouselUiState) = when (state) {
        is CarouselUiState.Loaded -> state.copy(motions = items)
        else -> CarouselUiState.Loaded(
            motions = items,
            settings = model.settings.current()
        )
    }
}
