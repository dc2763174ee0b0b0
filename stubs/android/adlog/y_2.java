/*
 * Stand-in for an ad SDK's event-provider access (platform 0), which the decompiled
 * app/animation/AdEventTracker names androidx.compose.ui.platform.y_2 (a name the DAOs use for another
 * class); the SDK is not served. No provider is here: k() gives no resolver, n() an empty base URI.
 */
package adlog;

import android.content.ContentResolver;

public final class y_2 {
    public static ContentResolver k() {
        return null;
    }

    public static String n() {
        return "";
    }
}
