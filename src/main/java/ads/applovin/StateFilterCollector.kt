/*
 * Passes only Ready states on to the downstream collector and drops the rest; StateFilterFlow uses
 * it.
 */
package ads.applovin

import ads.AdController
import kotlinx.coroutines.flow.FlowCollector

class StateFilterCollector(private val downstream: FlowCollector<AdController.State>) : FlowCollector<AdController.State> {
    override suspend fun emit(value: AdController.State) {
        if (value == AdController.State.Ready) {
            downstream.emit(value)
        }
    }
}
