package audience

/**
 * The audience is held one above its stored value, so that 0 marks a missing audience.
 */
class AudienceConverter {
    companion object {
        @JvmStatic
        fun toAudience(stored: Int): Int = stored + 1
    }
}
