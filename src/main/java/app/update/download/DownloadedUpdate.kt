/*
 * Wraps a finished download so that starting it passes the downloaded result to the function held
 * in onCompleteUpdate. Equality, hashing and the string form all cover both the result and that
 * function.
 */
package app.update.download

import app.update.manager.CompleteUpdateFunction
import app.update.manager.UpdateStatus
import com.google.android.play.core.ktx.AppUpdateResult

class DownloadedUpdate(
    val result: AppUpdateResult.Downloaded,
) : UpdateStatus.UpdateStarter {
    val onCompleteUpdate: suspend (AppUpdateResult.Downloaded) -> Unit = CompleteUpdateFunction::invoke

    override suspend fun start() {
        onCompleteUpdate(result)
    }

    override fun toString(): String {
        return "DownloadedUpdate(result=$result, onCompleteUpdate=$onCompleteUpdate)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadedUpdate) return false
        if (result != other.result) return false
        if (onCompleteUpdate != other.onCompleteUpdate) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as result hash * 31 + function hash, matching the two fields
        // that equals compares.
        return result.hashCode() * 31 + onCompleteUpdate.hashCode()
    }
}
