/*
 * Passes a value to the upstream collector only when it equals the FOREGROUND state; every other
 * value is silently dropped.
 */
package app.home.collection

import kotlinx.coroutines.flow.FlowCollector
import app.lifecycle.AppLifecycleState as AppState

class ForegroundFilterCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value == AppState.FOREGROUND) upstream.emit(value)
    }
}
