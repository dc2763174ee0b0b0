package recorder

import java.io.File

/** The voice screen's recorder: a step of its timer (TimerState) or a recording made. */
sealed interface RecorderState {
    /** The [recording] to go on with; null when it was let go and a new one is to be made. */
    data class Selected(val recording: File?) : RecorderState
}
