package ju

import rs.ProcessingResult

data class QuaroliaScreenNavArgs(
    val processingResult: ProcessingResult
)
