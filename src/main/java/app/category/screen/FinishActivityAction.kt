package app.category.screen

import android.content.Context
import activity.findActivity
import app.navigation.Navigator

/**
 * Back action that finishes the host activity only when navigation has nothing to pop.
 */
internal class FinishActivityAction(
    private val navigator: Navigator,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // If this gives null, the tap does nothing.
        val act = context.findActivity()
        // Finish the activity when there is no screen left to go back to
        if (!navigator.navigateUp() && act != null) {
            act.finish()
        }
    }
}
