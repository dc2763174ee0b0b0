package similarcontentargs

/** What the similar-content sheet is opened with: the processing result whose photo another motion animates. */
data class SelriVikNavArgs(val processingResultId: String)
