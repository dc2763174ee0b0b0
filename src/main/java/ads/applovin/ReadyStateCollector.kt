/*
 * Passes Idle and Failed states on to the downstream collector and drops every other state;
 * StateFlowWrapper uses it.
 */
package ads.applovin

import ads.AdController
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateCollector(private val downstream: FlowCollector<AdController.State>) : FlowCollector<AdController.State> {
    override suspend fun emit(value: AdController.State) {
        if (value == AdController.State.Idle || value is AdController.State.Failed) {
            downstream.emit(value)
        }
    }
}
