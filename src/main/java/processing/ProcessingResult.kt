package processing

/** The processed photo, under the package the voice screen's contract imports it from. */
typealias ProcessingResult = app.domain.result.ProcessingResult
