// Stand-in for androidx.concurrent's CallbackToFutureAdapter completer type under the name app/support gives it.
package concurrent;

public final class FutureAdapter {
    public static class Completer {
    }
}
