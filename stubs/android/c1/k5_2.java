/*
 * Stand-in for an ad SDK's log and URL-encoding helper under its obfuscated name, as
 * app/animation/AdEventTracker calls it (the SDK is not served): D and V log nothing, F hands the value
 * back as it is.
 */
package c1;

public final class k5_2 {
    public static void D(String message) {
    }

    public static void V(String message) {
    }

    public static String F(String value) {
        return value;
    }
}
