// Hands app/support's state checks on to androidx.core's Preconditions.
package base;

public final class Conditions {
    public static void checkState(boolean expression, String message) {
        androidx.core.util.Preconditions.checkState(expression, message);
    }
}
