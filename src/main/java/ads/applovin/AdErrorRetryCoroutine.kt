package ads.applovin

import ads.AdController.State as AdState
import kotlinx.coroutines.delay
import logging.Logger as AppLogger

class AdErrorRetryCoroutine(
    private val wrapper: ApplovinAdWrapper,
) {
    /**
     * After an error waits 3 s per consecutive error (at most 3 min), then loads the ad again.
     */
    suspend fun run(retryError: AdState) {
        if (retryError is AdState.Failed) {
            wrapper.count++

            AppLogger.instance.warn("advertisement error ${wrapper.count} time(s): ${retryError.error}")

            // The third error in a row waits 9 s; from the 60th on, the wait stays at 180 s.
            delay((wrapper.count * 3000L).coerceAtMost(180_000L))
        } else if (retryError !is AdState.Ready) {
            // Loaded keeps the error count; every other non-error state resets it.
            wrapper.count = 0
        }

        // Loading runs in every case, including after Loaded.
        wrapper.loadAdInternal()
    }
}
