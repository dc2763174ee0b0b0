// Stands for kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue under its obfuscated name.
package intrinsics;

public final class Intrinsics {
    private Intrinsics() {}

    public static void e(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
}
