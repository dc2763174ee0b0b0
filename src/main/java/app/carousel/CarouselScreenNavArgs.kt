package app.carousel

/**
 * Arguments for the carousel screen. searchQuery is optional and may be null.
 */
data class CarouselScreenNavArgs(
    val displayStrategy: DisplayStrategy,
    val isCachingEnabled: Boolean,
    val isOnboarding: Boolean,
    val searchQuery: String?
)
