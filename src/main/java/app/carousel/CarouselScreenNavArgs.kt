package app.carousel

/**
 * Arguments for the carousel screen. searchQuery is optional and may be null.
 */
data class CarouselScreenNavArgs(
    val displayStrategy: DisplayStrategy,
    val isCachingEnabled: Boolean,
    val isOnboarding: Boolean,
    val searchQuery: String?
) {
    /** The motion the carousel opens at: the one tapped in its collection or carousel, else the first. */
    val target: CarouselTarget
        get() = CarouselTarget.Sound(
            when (displayStrategy) {
                is DisplayStrategy.DisplayCollection -> displayStrategy.motionIndex
                is DisplayStrategy.DisplayCarousel -> displayStrategy.scrollToPosition
                else -> 0
            }
        )
}
