/*
 * Holds the shared AnimateArgsNavType, built on the library's default Parcelable serializer for
 * AnimateScreenArguments.
 */
package app.navigation.args

import app.scene.AnimateScreenArguments

object AnimateArgsNavTypes {
    val navType = AnimateArgsNavType(com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer(AnimateScreenArguments::class.java))
}
