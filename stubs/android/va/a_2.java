/*
 * Stand-in for an ad SDK's event-provider access (platform 1) under its obfuscated name, as
 * app/animation/AdEventTracker calls it (the SDK is not served): no provider is here, so a() gives none.
 */
package va;

import android.net.Uri;

public final class a_2 {
    public static Resolver a() {
        return null;
    }

    public static String b() {
        return "";
    }

    /** The provider's resolver: a(uri) is its getType. */
    public static final class Resolver {
        public String a(Uri uri) {
            return null;
        }
    }
}
