/*
 * Marker type for states emitted by UpdateStatusFlow: not available with an optional cause, a
 * startable update, listeners given an activity launcher, and holders of an error code.
 */
package app.update.manager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

interface UpdateStatus {
    data class NotAvailable(val error: Throwable?): UpdateStatus

    interface UpdateStarter: UpdateStatus {
        suspend fun start()
    }
    interface UpdateListener: UpdateStatus {
        fun onStateUpdated(state: ActivityResultLauncher<IntentSenderRequest>)
    }
    /**
     * Immediate and flexible listeners add no members and differ only by type.
     */
    interface ImmediateUpdateListener: UpdateListener
    interface FlexibleUpdateListener: UpdateListener

    interface ErrorCodeHolder: UpdateStatus {
        fun getErrorCode(): Int
    }
}
