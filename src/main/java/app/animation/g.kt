package app.animation

/**
 * AdEventTracker's lazy factories under the name the drawable painter calls them by: m = createLazy,
 * n = createDefaultLazy.
 */
object g {
    fun <T> m(mode: Int, initializer: () -> T): Lazy<T> = AdEventTracker.createLazy(mode, initializer)

    fun <T> n(initializer: () -> T) = AdEventTracker.createDefaultLazy(initializer)
}
