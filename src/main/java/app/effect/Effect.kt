package app.effect

/**
 * The animation effect of a motion; value is its stored code.
 */
enum class Effect(val value: Int) {
    UNSPECIFIED(0),
    HALLOWEEN(1),
}
