/*
 * Stand-in for an internal of the Braze SDK (formerly Appboy) under its obfuscated name, as
 * app/util/CaptureHelpers calls it: the failure reporter of a Play services task. The served Braze SDK has
 * other internals; this one records nothing.
 */
package bo.app;

public final class l1_2 {
    public static void b(Exception exception) {
    }
}
