// Hands app/support's null guard on to java.util.Objects.
package helpers;

import java.util.Objects;

public final class Guards {
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
