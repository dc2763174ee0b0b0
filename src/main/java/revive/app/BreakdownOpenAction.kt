package revive.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BreakdownOpenAction(private val activity: BreakdownActivity) : () -> Unit {
    override fun invoke() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // This runs whether or not the store opened, so the choice is tracked as true even after
        // the exception above.
        activity.analytics.trackBreakdownChoice(true)
        activity.finish()
    }
}
