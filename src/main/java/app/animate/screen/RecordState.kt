package app.animate.screen

import app.motion.AnimatedContent
import processing.ProcessingResult
import recorder.RecorderState
import revive.app.R
import share.ShareAction
import mvi.SearchStateEvent

/**
 * Each state links to the one before it through previousState, forming a back chain that resolve()
 * walks.
 */
sealed interface RecordState : SearchStateEvent {
    val previousState: RecordState?
    var hasRecordPermission: Boolean

    data class Idle(
        override var hasRecordPermission: Boolean = false,
        override val previousState: RecordState? = null
    ) : RecordState {

        /**
         * Every variant resolves the same way, so going back never lands on Idle or
         * DisplayProgress.
         */
        override fun resolve(): RecordState? {
            return RecordStateHelper.findStablePrevious(this)
        }
    }

    data class DisplayRecorder(
        val imageUrl: String,
        val recorderState: RecorderState,
        override var hasRecordPermission: Boolean,
        override val previousState: RecordState?
    ) : RecordState {

        override fun resolve(): RecordState? {
            return RecordStateHelper.findStablePrevious(this)
        }
    }

    data class DisplayProgress(
        val displayAd: Boolean,
        val canClose: Boolean = true,
        val text: Int = R.string.animate_animating_faces,
        val processingResult: ProcessingResult,
        override var hasRecordPermission: Boolean,
        override val previousState: RecordState?
    ) : RecordState {

        override fun resolve(): RecordState? {
            return RecordStateHelper.findStablePrevious(this)
        }
    }

    data class DisplayResult(
        val animatedContent: AnimatedContent,
        val shareActions: List<ShareAction>,
        val didUserShareOrSaveResult: Boolean,
        val displayExitPopup: Boolean,
        override var hasRecordPermission: Boolean,
        override val previousState: RecordState?
    ) : RecordState {

        override fun resolve(): RecordState? {
            return RecordStateHelper.findStablePrevious(this)
        }
    }

    private object RecordStateHelper {
        // Skips transient progress and idle states; a recorder state comes back with its selection cleared.
        fun findStablePrevious(state: RecordState): RecordState? {
            var current = state.previousState

            // Walks back past transient states; yields null if the chain holds nothing else.
            while (current is RecordState.DisplayProgress || current is RecordState.Idle) {
                current = current.previousState
            }

            // A recorder state with a recording selected comes back as a copy holding
            // Selected(null); the stored state keeps its recording.
            if (current is RecordState.DisplayRecorder) {
                val selected = current.recorderState as? RecorderState.Selected
                if (selected?.recording != null) {
                    current = current.copy(
                        recorderState = RecorderState.Selected(null)
                    )
                }
            }

            return current
        }
    }
}
