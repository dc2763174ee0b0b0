/*
 * Lets a list collector receive pages by forwarding only each page's items downstream.
 */
package carousel.screen

import kotlinx.coroutines.flow.FlowCollector
import paging.Page

internal class MappedFlowCollector<T>(private val upstream: FlowCollector<List<T>>) : FlowCollector<Page<T>> {
    override suspend fun emit(value: Page<T>) = upstream.emit(value.items)
}
