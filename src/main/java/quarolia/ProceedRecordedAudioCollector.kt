/*
 * Uploads the recorded audio file and, on success, starts processing the returned audio URL; on
 * failure it restores the recorder state captured at construction.
 */
package quarolia

import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import app.animate.screen.RecordState

class ProceedRecordedAudioCollector(
    private val viewModel: RevoiceViewModel,
    private val state: RecordState.DisplayRecorder
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The file URI is built from viewModel.filePath when the call runs.
        val uri = Uri.fromFile(File(viewModel.filePath))
        // runCatching holds any Throwable from the upload, so a failed upload does not propagate
        // out of this call.
        val result = runCatching { viewModel.audioUploader.upload(uri) }
        if (result.exceptionOrNull() != null) {
            viewModel.setState { state }
        }
        if (result.isSuccess) {
            val audioUrl = result.getOrThrow().audioUrl
            val voice = viewModel.args.voice
            // Processing runs in viewModelScope rather than the scope passed in, and its Job is
            // kept in processingJob on the view model.
            viewModel.processingJob = viewModel.viewModelScope.launch {
                ProcessAudioCollector(viewModel, voice, audioUrl)(this)
            }
        }
    }
}
