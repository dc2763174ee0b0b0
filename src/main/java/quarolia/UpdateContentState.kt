/*
 * A state reducer that swaps the displayed result's content for a copy of the given content with
 * the new muted flag, built on the captured DisplayResult rather than on the incoming state.
 */
package quarolia

import resultcontent.ResultContent
import app.animate.screen.RecordState

class UpdateContentState(
    private val display: RecordState.DisplayResult,
    private val content: ResultContent,
    private val muted: Boolean
) {
    operator fun invoke(recordState: RecordState): RecordState {
        return RecordState.DisplayResult.copy(
            display,
            ResultContent.copyWithMuted(content, muted),
            false,
            62
        )
    }
}
