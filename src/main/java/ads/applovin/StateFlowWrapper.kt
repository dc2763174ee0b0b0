/*
 * A flow view that shows collectors only Idle and Failed values through ReadyStateCollector; the
 * ad wrapper reloads on each one.
 */
package ads.applovin

import ads.AdController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlowWrapper(private val stateFlow: Flow<AdController.State>) : Flow<AdController.State> {
    override suspend fun collect(collector: FlowCollector<AdController.State>) =
        stateFlow.collect(ReadyStateCollector(collector))

}
