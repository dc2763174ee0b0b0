package scroll

/** Which way the carousel was scrolled. */
sealed interface ScrollDirection {
    object Backward : ScrollDirection
    object Forward : ScrollDirection
}
