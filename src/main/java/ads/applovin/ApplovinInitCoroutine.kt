/*
 * Sets up the AppLovin SDK in a fixed order: mediation provider and user id first, then a
 * suspended SDK initialization, then an interstitial load on every registered handler.
 */
package ads.applovin

import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import user.UserIdProvider

class ApplovinInitCoroutine(
    private val activity: Activity,
    private val userIdProvider: UserIdProvider,
    private val provider: ApplovinAdProvider,
) {
    suspend fun run() {
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.mediationProvider = "max"
        // Waits for the first emitted user id.
        val userId = userIdProvider.userId.first()
        sdk.userIdentifier = userId

        // Suspends until the listener resumes the continuation. The resumed value is discarded.
        suspendCancellableCoroutine<Any> { continuation ->
            AppLovinSdk.initializeSdk(activity, SdkInitListener(continuation))
        }

        // Runs only after initialization has resumed normally.
        provider.adsByType.values.forEach { it.loadInterstitial() }
    }
}
