package app.navigation.args

import app.scene.AnimateScreenArguments

object AnimateArgsNavTypes {
    val navType = AnimateArgsNavType(fk.a_2(AnimateScreenArguments::class.java))
}
