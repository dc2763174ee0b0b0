package crash

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import javax.inject.Inject

/**
 * A crash caused by missing resources (an install that lacks parts of the app) opens the
 * breakdown screen, which offers to reinstall the app from the store.
 */
class CrashHandler @Inject constructor() {
    fun onUncaughtException(context: Context, throwable: Throwable) {
        if (generateSequence(throwable) { it.cause }.any { it is Resources.NotFoundException }) {
            context.startActivity(
                Intent().setClassName(context, BREAKDOWN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private companion object {
        const val BREAKDOWN_ACTIVITY = "revive.app.BreakdownActivity"
    }
}
