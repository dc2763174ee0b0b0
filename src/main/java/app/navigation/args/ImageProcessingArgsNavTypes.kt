package app.navigation.args

import app.preview.ImageProcessingScreenArguments

object ImageProcessingArgsNavTypes {
    val navType = ImageProcessingArgsNavType(fk.a_2(ImageProcessingScreenArguments::class.java))
}
