/*
 * Returns the no-op navigation event on every call, which the content screen handles by navigating
 * up.
 */
package app.quarolia.content

import app.ui.intent.NavigationEvent

object ProvideHiddenAction : () -> NavigationEvent {

    override fun invoke() = NavigationEvent.NoOpNavigationEvent
}
