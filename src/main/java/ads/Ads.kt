package ads

/** The kinds of ad the app shows. */
enum class AdType { INTERSTITIAL }

/** Shows ads by type; [display] answers whether an ad was shown. */
interface AdProvider {
    suspend fun display(type: AdType): Boolean
}

/** One kind of ad: shows it when it is ready, loads the next one. */
interface AdHandler {
    suspend fun display(): Boolean
    suspend fun loadInterstitial()
}

typealias AdWrapper = AdHandler

/** One ad as the ad network gives it: it loads, then shows; its state goes to a [StateListener]. */
interface AdController {
    sealed interface State {
        object Idle : State
        object Loading : State
        object Ready : State
        data class Failed(val error: Throwable) : State
    }

    fun loadAd()

    fun show()
}

fun interface StateListener {
    fun onStateChanged(newState: AdController.State)
}
