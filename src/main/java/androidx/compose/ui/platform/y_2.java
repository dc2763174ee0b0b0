// The DAOs' type converter for java.time.LocalDateTime, under its obfuscated name: stored as epoch
// seconds at UTC, as published_at is.
package androidx.compose.ui.platform;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public final class y_2 {
    public static LocalDateTime t(Long value) {
        return value == null ? null : LocalDateTime.ofEpochSecond(value, 0, ZoneOffset.UTC);
    }

    public static Long o(LocalDateTime date) {
        return date == null ? null : date.toEpochSecond(ZoneOffset.UTC);
    }
}
