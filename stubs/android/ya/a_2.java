/*
 * Stand-in for an ad SDK's logged event under its obfuscated name, as app/animation/AdEventTracker
 * reads it (the SDK is not served): f() is its serialised form.
 */
package ya;

public class a_2 {
    public String f() {
        return "";
    }
}
