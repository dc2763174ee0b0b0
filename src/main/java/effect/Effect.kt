package effect

/**
 * The animation effect of a motion in a collection, stored by its value. The code names no effect
 * besides the stored int, so only the default one is known.
 */
enum class Effect(@JvmField val value: Int) {
    NONE(0),
}
