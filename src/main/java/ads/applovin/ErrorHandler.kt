package ads.applovin

import ads.AdController
import ads.StateListener
import analytics.ErrorReporter
import revive.app.MainActivity

/** Makes the interstitial of a wrapper; the load failures the ad reports go to the error reporter. */
class ErrorHandler(private val errorReporter: ErrorReporter) : (MainActivity, ApplovinAdWrapper) -> AdController {
    override fun invoke(activity: MainActivity, wrapper: ApplovinAdWrapper): AdController =
        InterstitialController(activity, StateListener { state ->
            if (state is AdController.State.Failed) errorReporter.report(state.error)
            wrapper.onStateChanged(state)
        })
}
