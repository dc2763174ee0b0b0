/*
 * A flow view that shows collectors only Ready values, by collecting through StateFilterCollector;
 * isReady waits for its first value.
 */
package ads.applovin

import ads.AdController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFilterFlow(private val stateFlow: Flow<AdController.State>) : Flow<AdController.State> {
    override suspend fun collect(collector: FlowCollector<AdController.State>) {
        stateFlow.collect(StateFilterCollector(collector))
    }
}
