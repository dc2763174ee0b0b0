package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger

/**
 * Logs the activities as they are created and destroyed, each switch turning one side on.
 */
class ActivityCallbacks(
    private val logCreated: Boolean,
    private val logDestroyed: Boolean
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (logCreated) Logger.info("created ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (logDestroyed) Logger.info("destroyed ${activity.javaClass.simpleName}")
    }
}
