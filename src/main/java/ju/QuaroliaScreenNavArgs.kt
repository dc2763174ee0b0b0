package ju

import app.domain.result.ProcessingResult

data class QuaroliaScreenNavArgs(
    val processingResult: ProcessingResult
) {
    /** The photo the voice is given to. */
    val voice: ProcessingResult get() = processingResult
}
