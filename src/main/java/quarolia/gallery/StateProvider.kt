/*
 * Wraps a fixed ScreenEvent and returns that same event on each call.
 */
package quarolia.gallery

import ui.event.ScreenEvent

internal class StateProvider(private val state: ScreenEvent) {
    operator fun invoke() = state
}
