// Hands app/support's message building on to java.lang.StringBuilder.
package text;

public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
