package crash

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import javax.inject.Inject
import revive.app.BreakdownActivity

/**
 * A crash caused by missing resources (an install that lacks parts of the app) opens the
 * breakdown screen, which offers to reinstall the app from the store.
 */
class CrashHandler @Inject constructor() {
    fun onUncaughtException(context: Context, throwable: Throwable) {
        if (generateSequence(throwable) { it.cause }.any { it is Resources.NotFoundException }) {
            context.startActivity(
                Intent(context, BreakdownActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
