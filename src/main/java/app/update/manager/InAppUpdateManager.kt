/*
 * Wraps a Play Core AppUpdateManager created from the application context, so it does not hold an
 * activity. startAppUpdate launches the update flow of the given type through an activity result
 * launcher, and declineUpdate only logs; UpdateStatusFlow calls both from the launchers it builds.
 */
package app.update.manager

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class InAppUpdateManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    val appUpdateManager = AppUpdateManagerFactory
        .create(context)

    fun startAppUpdate(info: AppUpdateInfo, type: Int, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        appUpdateManager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(type))
    }

    /**
     * Starts no flow and reads nothing from info; it writes one error-level log entry.
     */
    fun declineUpdate(info: AppUpdateInfo) {
        Timber.e("Update declined")
    }
}
