package app.carousel

/**
 * Where the carousel's header leaves the gallery below it: COLLAPSED while the header (or the
 * sheet) shows the motions, EXPANDED while the gallery takes the room. The cards play only while
 * it is COLLAPSED.
 */
typealias CarouselLayout = SheetState

/** The motion the carousel opens at. */
sealed interface CarouselTarget {
    /** The motion at [initialIndex] of the list. */
    data class Sound(val initialIndex: Int) : CarouselTarget
}
