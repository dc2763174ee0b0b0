/*
 * Callable object that finishes a downloaded Play update by calling its completeUpdate.
 */
package app.update.manager

import com.google.android.play.core.ktx.AppUpdateResult

object CompleteUpdateFunction {
    suspend operator fun invoke(updateResult: AppUpdateResult.Downloaded) {
        updateResult.completeUpdate()
    }
}
