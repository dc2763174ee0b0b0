package util

/** The analytics name of the screen layout a piece of content was shown in. */
object ContentSourceNames {
    fun of(source: Int): String = when (source) {
        1 -> "onboarding"
        3 -> "carousel"
        4 -> "favourites"
        5 -> "profile"
        7 -> "result"
        else -> "home"
    }

    fun map(source: Int): String = of(source)
}
