/*
 * Exposes a single ImageProcessingArgsNavType whose serializer is the library default for
 * ImageProcessingScreenArguments Parcelables.
 */
package app.navigation.args

import app.domain.result.ImageProcessingScreenArguments

object ImageProcessingArgsNavTypes {
    val navType = ImageProcessingArgsNavType(com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer(ImageProcessingScreenArguments::class.java))
}
