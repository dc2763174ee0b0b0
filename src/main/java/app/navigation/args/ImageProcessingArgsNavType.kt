package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.preview.ImageProcessingScreenArguments

class ImageProcessingArgsNavType(
    private val serializer: ek.b_2<Parcelable>
) : ek.a_2<ImageProcessingScreenArguments?>() {

    override fun a(bundle: Bundle, key: String): ImageProcessingScreenArguments? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun c(value: String): ImageProcessingScreenArguments? =
        if (value == "") null else serializer.c(value) as ImageProcessingScreenArguments

    override fun d(key: String, value: ImageProcessingScreenArguments?, bundle: Bundle) =
        bundle.putParcelable(key, value)
}
