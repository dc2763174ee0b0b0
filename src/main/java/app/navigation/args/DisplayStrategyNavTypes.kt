package app.navigation.args

import app.carousel.DisplayStrategy

object DisplayStrategyNavTypes {
    val navType = DisplayStrategyNavType(fk.a_2(DisplayStrategy::class.java))
}
