/*
 * Keeps an ad loaded by tracking the controller's state in a state flow. The controller reports
 * changes through onStateChanged, and a collector started in init calls loadAdInternal on every
 * Idle or Failed state. Because the flow starts as Idle, the first load begins as soon as that
 * collector runs. display and isReady wait on the same flow for Ready.
 */
package ads.applovin

import ads.AdController
import ads.AdWrapper
import ads.StateListener
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.Logger
import revive.app.MainActivity

class ApplovinAdWrapper(
    activity: MainActivity,
    dispatchers: DispatcherProvider,
    controllerFactory: (MainActivity, ApplovinAdWrapper) -> AdController
) : AdWrapper, StateListener {

    private val state = MutableStateFlow<AdController.State>(AdController.State.Idle)
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope, so the init
     * collector and later state writes keep running.
     */
    private val scope = CoroutineScope(dispatchers.main + SupervisorJob())
    /**
     * Declared after state and scope, so any callback made during the factory call finds both
     * already set.
     */
    private val ad: AdController = controllerFactory(activity, this)

    init {
        // Load a new ad whenever the state becomes idle or failed
        StateFlowWrapper(state)
            .onEach { loadAdInternal() }
            .launchIn(scope)
    }

    override suspend fun display(): Boolean {
        return if (isReady()) {
            Logger.instance.debug("isReady: display ad")
            ad.show()
            true
        } else {
            Logger.instance.debug("isReady: not display ad")
            false
        }
    }

    override fun onStateChanged(newState: AdController.State) {
        // The write is posted to the main-dispatcher scope, so the state changes there and after
        // this callback returns.
        scope.launch {
            state.value = newState
        }
    }

    override suspend fun loadInterstitial() {
        Logger.instance.debug("load interstitial, current state: ${state.value}")
        // This skips a second loadAd while one is in flight; any other state, even Ready, starts a
        // new load.
        if (state.value != AdController.State.Loading) {
            loadAdInternal()
        }
    }

    // Waits up to 5 seconds for the ad to become ready
    suspend fun isReady(): Boolean {
        return try {
            // StateFlow hands over its current value first, so this returns at once when the state
            // is already Ready.
            withTimeout(5000) { StateFilterFlow(state).first() }
            true
        } catch (e: Throwable) {
            // Only the wait running out is a false; a cancelled caller stays cancelled.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            false
        }
    }

    suspend fun loadAdInternal() {
        Logger.instance.debug("loadAdInternal")
        // Setting Loading first makes a later Idle or Failed a real change. StateFlow drops equal
        // values, so a repeated Failed would otherwise never reach the reload collector.
        state.value = AdController.State.Loading
        ad.loadAd()
    }

    var count = 0
}
