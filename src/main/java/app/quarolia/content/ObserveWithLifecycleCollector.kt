/*
 * Holds one value and its action, and on invoke passes the value to the action.
 */
package app.quarolia.content

class ObserveWithLifecycleCollector(
    private val action: suspend (value: Any?) -> Unit,
    private val value: Any?
) {

    suspend operator fun invoke() {
        action(value)
    }
}
