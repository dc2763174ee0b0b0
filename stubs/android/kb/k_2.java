/*
 * Stand-in for an ad SDK's process check under its obfuscated name, as app/animation/AdEventTracker
 * calls it (the SDK is not served): the app runs in one process, its main one.
 */
package kb;

import android.content.Context;

public final class k_2 {
    public static boolean a(Context context) {
        return true;
    }
}
