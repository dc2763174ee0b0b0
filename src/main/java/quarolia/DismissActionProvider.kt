/*
 * Supplies ScreenAction.Dismiss each time it is invoked, as a no-argument function object.
 */
package quarolia

import app.animate.screen.ScreenAction

object DismissActionProvider : () -> ScreenAction {
    override fun invoke(): ScreenAction = ScreenAction.Dismiss
}
