// Hands app/support's parameter null checks on to Kotlin's Intrinsics.
package nullcheck;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
