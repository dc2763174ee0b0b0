/*
 * Adapts a plain function to the flexible-update listener: each state update hands the activity
 * result launcher straight to the function given at construction.
 */
package app.update.download

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.update.manager.UpdateStatus

class FlexibleUpdateLauncher(
    val launcher: (ActivityResultLauncher<IntentSenderRequest>) -> Unit,
) : UpdateStatus.FlexibleUpdateListener {
    override fun onStateUpdated(intentLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        launcher.invoke(intentLauncher)
    }
}
