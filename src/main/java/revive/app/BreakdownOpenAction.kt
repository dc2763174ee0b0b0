package revive.app

import android.content.ActivityNotFoundException
import androidx.compose.ui.platform.r2_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BreakdownOpenAction(private val activity: BreakdownActivity) : () -> Unit {
    override fun invoke() {
        // If no activity can handle this, the error is reported and the choice is still recorded
        // and the screen closed.
        try {
            r2_2.r(activity)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        activity.analytics.trackBreakdownChoice(true)
        activity.finish()
    }
}
