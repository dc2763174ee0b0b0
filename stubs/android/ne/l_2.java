/*
 * Stand-in for a log call of a library that app/util/CaptureHelpers was merged from, under its obfuscated
 * name (f(message, tag)); the library is not identified and not served. It logs nothing.
 */
package ne;

public final class l_2 {
    public static void f(String message, String tag) {
    }
}
