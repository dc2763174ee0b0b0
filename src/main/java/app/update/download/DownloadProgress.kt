package app.update.download

import app.update.manager.UpdateStatus
import sg.g

class DownloadProgress(
    val result: g.c_2,
) : UpdateStatus.ErrorCodeHolder {
    // Downloaded share in percent, 0 while the total size is unknown.
    override fun getErrorCode(): Int {
        val advancement = result.a.a()
        val total = result.a.e()
        // Multiplying before dividing keeps precision: 250 of 1000 gives 25, not 0.
        return if (total > 0) (advancement * 100 / total).toInt() else 0
    }
}
