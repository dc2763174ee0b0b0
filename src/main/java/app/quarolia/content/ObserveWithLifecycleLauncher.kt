/*
 * Starts one coroutine per value on the given scope and runs the collector there, so a slow
 * handler does not hold up the next value.
 */
package app.quarolia.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveWithLifecycleLauncher(
    private val scope: CoroutineScope,
    private val collector: suspend (Any?) -> Unit
) {

    fun launch(value: Any?) {
        scope.launch {
            ObserveWithLifecycleCollector(
                action = collector,
                value = value
            ).invoke()
        }
    }
}
