/*
 * A Boolean callback that discards its argument and does nothing.
 */
package carousel.screen

internal object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
