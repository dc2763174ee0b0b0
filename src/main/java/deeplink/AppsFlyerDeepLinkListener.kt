/*
 * Turns an AppsFlyer deep link result into a Uri and resumes the waiting coroutine with it.
 * Not-found and error statuses give null, and errors are also reported through the manager's error
 * reporter.
 */
package deeplink

import android.net.Uri
import androidx.core.net.toUri
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.CancellableContinuation
import logging.Logger
import util.complete

class AppsFlyerDeepLinkListener(
    private val deepLinkManager: AppsflyerDeeplinkManager,
    private val callback: CancellableContinuation<Uri?>,
) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val deepLinkStr = deepLinkResult.deepLink?.deepLinkValue
        val uri = when (deepLinkResult.status) {
            DeepLinkResult.Status.NOT_FOUND -> null.also { Logger.info("Deep link not found") }
            // FOUND can still produce null when the result carries no deep link value.
            DeepLinkResult.Status.FOUND -> deepLinkStr?.toUri()
                .also { Logger.info("Deep link found, $it") }

            else -> {
                val deepLinkError = deepLinkResult.error
                Logger.e("There was an error getting Deep link data: $deepLinkError")
                deepLinkManager.analytics.report(RuntimeException("deeplink error: $deepLinkError"))
                null
            }
        }

        // The continuation gets a value on every status path, with null for not-found and error
        // results.
        complete(uri, callback)
    }
}
