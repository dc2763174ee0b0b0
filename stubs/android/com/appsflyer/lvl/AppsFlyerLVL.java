// Stand-in for AppsFlyer's licence verification library (com.appsflyer:lvl, not served), which the SDK calls for attribution: it never verifies.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** Always reports a failure: there is no licence service to ask. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("licence verification is not available"));
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }
}
