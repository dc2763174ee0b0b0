/*
 * Turns a flow of motion lists into a flow of Unit signals. It is cold: each collect starts a new
 * collection of the source.
 */
package app.home.collection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import relation.MotionViewWithActors

class NewMotionsFlow(
    private val source: Flow<List<MotionViewWithActors>>,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(NewMotionsFlowCollector(collector))
    }

    // Turns every emitted list into a plain update signal
    private class NewMotionsFlowCollector(
        private val collector: FlowCollector<Unit>,
    ) : FlowCollector<List<MotionViewWithActors>> {

        /**
         * The list's contents, including an empty list, are ignored; each emission still produces
         * one signal.
         */
        override suspend fun emit(value: List<MotionViewWithActors>) {
            collector.emit(Unit)
        }
    }
}
