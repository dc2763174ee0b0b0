/*
 * Bridges callback-style listeners into a coroutine. It serves both the AppLovin initialization
 * callback and a deep link response callback, and each callback resumes the one continuation it
 * was given. A second resume of the same continuation throws.
 */
package ads.applovin

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appsflyer.CreateOneLinkHttpTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import logging.Logger as AppLogger

class SdkInitListener(
    private val continuation: CancellableContinuation<Any>,
) : AppLovinSdk.SdkInitializationListener, CreateOneLinkHttpTask.ResponseListener {
    override fun onResponse(s: String?) {
        AppLogger.instance.info("deeplink generated: $s")
        // A null response resumes with an empty string.
        continuation.resume(s ?: "")
    }

    override fun onResponseError(s: String?) {
        AppLogger.instance.info("deeplink generate error: $s")
        // Fails the suspended caller with the error text as the exception message.
        continuation.resumeWithException(Exception(s))
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        AppLogger.instance.info("applovin sdk initialized: $configuration")
        continuation.resume(Unit)
    }
}
