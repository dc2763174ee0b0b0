/*
 * Keeps one ad handler per ad type and starts AppLovin SDK setup on the application scope as soon
 * as the provider is built. A display request looks up the handler for its type and hands the call
 * to it. Setup runs asynchronously, so display can be called before setup has finished.
 */
package ads.applovin

import ads.AdHandler
import ads.AdProvider
import ads.AdType
import scope.ApplicationScope
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import analytics.ErrorReporter
import revive.app.MainActivity
import user.UserIdProvider

class ApplovinAdProvider(
    activity: MainActivity,
    appDispatchers: DispatcherProvider,
    scope: ApplicationScope,
    errorReporter: ErrorReporter,
    userIdProvider: UserIdProvider,
) : AdProvider {

    /**
     * Only interstitials have a handler, so every other AdType fails at lookup.
     */
    val adsByType: Map<AdType, AdHandler> = mapOf(
        AdType.INTERSTITIAL to ApplovinAdWrapper(activity, appDispatchers, ErrorHandler(errorReporter)),
    )

    init {
        AppLogger.instance.info("initializing Applovin SDK")

        scope.launch {
            ApplovinInitCoroutine(activity, userIdProvider, this@ApplovinAdProvider).run()
        }
    }

    override suspend fun display(type: AdType): Boolean {
        // An unmapped type throws instead of returning false.
        val ad = adsByType[type] ?: throw IllegalArgumentException("Advertisement type $type is not implemented")
        return ad.display()
    }
}
