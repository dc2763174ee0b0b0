/*
 * Records a declined breakdown choice in the activity's analytics, then closes the activity.
 */
package revive.app

class BreakdownCloseAction(private val activity: BreakdownActivity) : () -> Unit {
    override fun invoke() {
        activity.analytics.trackBreakdownChoice(false)
        activity.finish()
    }
}
