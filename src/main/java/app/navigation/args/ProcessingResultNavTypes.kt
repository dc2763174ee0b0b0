/*
 * Shares one ProcessingResultNavType that uses the default Parcelable serializer for
 * ProcessingResult values.
 */
package app.navigation.args

import app.domain.result.ProcessingResult

object ProcessingResultNavTypes {
    val navType = ProcessingResultNavType(com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer(ProcessingResult::class.java))
}
