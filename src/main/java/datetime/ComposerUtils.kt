package datetime

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Converts published_at, stored as epoch seconds at UTC, back to a ZonedDateTime.
 */
class ComposerUtils {
    companion object {
        @JvmStatic
        fun toZonedDateTime(epochSeconds: Long): ZonedDateTime =
            ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)
    }
}
