/*
 * Stand-in for an ad SDK's event-logging hub under its obfuscated name, as app/animation/AdEventTracker
 * calls it (the SDK is not served). It holds no context, no config and sends nothing: b() is the one
 * instance, a(event) drops the event.
 */
package oa;

import android.content.Context;
import java.util.concurrent.Executor;

public final class k_2 {
    private static final k_2 INSTANCE = new k_2();

    public Context a;
    public boolean g;
    public Config h;

    public static k_2 b() {
        return INSTANCE;
    }

    public static void a(za.a_2 event) {
    }

    /** The hub's settings: the executor for provider calls and the dispatch platform. */
    public static final class Config {
        public Executor e() {
            return null;
        }

        public int g() {
            return 0;
        }
    }
}
