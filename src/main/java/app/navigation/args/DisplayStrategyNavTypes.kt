/*
 * Provides one DisplayStrategyNavType instance backed by the default Parcelable route serializer.
 */
package app.navigation.args

import app.carousel.DisplayStrategy

object DisplayStrategyNavTypes {
    val navType = DisplayStrategyNavType(com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer(DisplayStrategy::class.java))
}
