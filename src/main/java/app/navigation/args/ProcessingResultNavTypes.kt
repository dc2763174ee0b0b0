package app.navigation.args

import app.preview.ProcessingResult

object ProcessingResultNavTypes {
    val navType = ProcessingResultNavType(fk.a_2(ProcessingResult::class.java))
}
