// Stands for kotlin.jvm.internal.Intrinsics under its obfuscated name in app/util: e = checkNotNullParameter;
// hands on to it.
package jm;

public final class Intrinsics {
    private Intrinsics() {}

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
