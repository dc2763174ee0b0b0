package effect

/**
 * Converts the stored effect value back to its Effect.
 */
class EffectConverters {
    companion object {
        @JvmStatic
        fun toEffect(value: Int): Effect = Effect.entries.first { it.value == value }
    }
}
