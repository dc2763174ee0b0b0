package app.update.download

import app.update.manager.UpdateStatus
import com.google.android.play.core.ktx.AppUpdateResult

class DownloadProgress(
    val result: AppUpdateResult.InProgress,
) : UpdateStatus.ErrorCodeHolder {
    // Downloaded share in percent, 0 while the total size is unknown.
    override fun getErrorCode(): Int {
        val advancement = result.installState.bytesDownloaded()
        val total = result.installState.totalBytesToDownload()
        // Multiplying before dividing keeps precision: 250 of 1000 gives 25, not 0.
        return if (total > 0) (advancement * 100 / total).toInt() else 0
    }
}
