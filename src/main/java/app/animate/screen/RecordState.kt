/*
 * Models the animate screen as a chain of states, each holding the state it replaced, so that
 * going back can walk the chain. Every variant's resolve goes through one private helper, which
 * skips idle and progress states and clears a recorder's finished recording. The companions on
 * DisplayRecorder and DisplayResult copy chosen fields under a bit mask.
 */
package app.animate.screen

import app.motion.AnimatedContent
import processing.ProcessingResult
import recorder.RecorderState
import revive.app.R
import share.ShareAction
import mvi.StateEvent

/**
 * hasRecordPermission is a var on every variant, so it can be changed in place without building a
 * new state.
 */
sealed interface RecordState : StateEvent {
    val previousState: RecordState?
    var hasRecordPermission: Boolean

    /** The state going back lands on: the last one before this that is neither idle nor in progress. */
    fun resolve(): RecordState?

    companion object {
        // Gives code outside the interface the same lookup that resolve uses, since the helper
        // object is private.
        fun findStablePrevious(state: RecordState): RecordState? = RecordStateHelper.findStablePrevious(state)
    }

    /**
     * With its defaults, an Idle has no permission and no previous state, so it can start a fresh
     * chain.
     */
    data class Idle(
        override var hasRecordPermission: Boolean = false,
        override val previousState: RecordState? = null
    ) : RecordState {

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

        /**
         * Example: mask 2 keeps this state's recorderState but takes the given previousState,
         * while mask 10 (2 or 8) keeps both and returns an equal copy.
         */
        companion object {
            /** The steps' copy: the bits of [mask] keep the state's own recorder (2) and previous state (8). */
            fun copy(state: DisplayRecorder, recorderState: RecorderState, previousState: RecordState?, mask: Int) = state.copy(
                recorderState = if (mask and 2 == 0) recorderState else state.recorderState,
                previousState = if (mask and 8 == 0) previousState else state.previousState,
            )
        }
    }

    /**
     * text is a string resource id, not literal text.
     */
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

        /**
         * When bit 1 of mask is clear, animatedContent must be non-null or the non-null assertion
         * throws. Example: mask 5 keeps both the content and the flag.
         */
        companion object {
            /** The steps' copy: the bits of [mask] keep the state's own content (1) and shared-or-saved flag (4). */
            fun copy(display: DisplayResult, animatedContent: AnimatedContent?, didUserShareOrSaveResult: Boolean, mask: Int) = display.copy(
                animatedContent = if (mask and 1 == 0) animatedContent!! else display.animatedContent,
                didUserShareOrSaveResult = if (mask and 4 == 0) didUserShareOrSaveResult else display.didUserShareOrSaveResult,
            )
        }
    }

    private object RecordStateHelper {
        // Skips transient progress and idle states; a recorder state comes back with its selection cleared.
        fun findStablePrevious(state: RecordState): RecordState? {
            // The search starts at previousState, not at the state itself, so a state never
            // resolves to itself.
            var current = state.previousState

            // The loop stops at null or at the first other kind of state. Example: Result, then
            // Progress, then Idle, then Recorder resolves to the Recorder.
            while (current is RecordState.DisplayProgress || current is RecordState.Idle) {
                current = current.previousState
            }

            if (current is RecordState.DisplayRecorder) {
                val selected = current.recorderState as? RecorderState.Selected
                // Only a Selected holding a non-null recording is replaced; any other recorder
                // state is returned as it is.
                if (selected?.recording != null) {
                    // The copy keeps imageUrl, the permission flag and previousState, and the
                    // state stored in the chain is left unchanged.
                    current = current.copy(
                        recorderState = RecorderState.Selected(null)
                    )
                }
            }

            return current
        }
    }
}
