/*
 * Adapts functions to the immediate-update listener: a state update passes the launcher to
 * launcher, while onDismiss is only held here and never called by this class.
 */
package app.update.download

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.update.manager.UpdateStatus

class ImmediateUpdateLauncher(
    val launcher: (ActivityResultLauncher<IntentSenderRequest>) -> Unit,
    val onDismiss: () -> Unit,
) : UpdateStatus.ImmediateUpdateListener {
    override fun onStateUpdated(intentLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        launcher.invoke(intentLauncher)
    }
}
