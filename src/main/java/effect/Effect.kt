package effect

/**
 * The animation effect of a motion in a collection, stored by its value.
 */
enum class Effect(@JvmField val value: Int) {
    UNSPECIFIED(0),
    HALLOWEEN(1),
}
