/*
 * Holds a suspend action with its value and runs it when invoked.
 */
package carousel.screen

data class LifecycleLaunchCollector(
    private val value: Any?,
    private val action: suspend (Any?) -> Unit
) {
    suspend operator fun invoke() {
        action(value)
    }
}
