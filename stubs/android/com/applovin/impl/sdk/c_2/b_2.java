/*
 * Stand-in for the AppLovin SDK's setting entry that app/util/Labels builds (b.a(key, value)), from an SDK
 * version whose internals are not served (the served 13.1.0 has other obfuscated names; its class
 * com.applovin.impl.sdk.c hides the package the copy names, hence c_2). It keeps nothing.
 */
package com.applovin.impl.sdk.c_2;

public final class b_2 {
    public static b_2 a(String key, Object value) {
        return new b_2();
    }
}
