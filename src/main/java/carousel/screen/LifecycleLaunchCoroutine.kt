/*
 * Launches the action for each value in its own coroutine within the scope, so the caller doesn't
 * wait.
 */
package carousel.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class LifecycleLaunchCoroutine(
    private val scope: CoroutineScope,
    private val action: suspend (Any?) -> Unit
) {

    operator fun invoke(value: Any?) {
        scope.launch {
            LifecycleLaunchCollector(value, action)()
        }
    }
}
