package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.scene.AnimateScreenArguments

class AnimateArgsNavType(
    private val serializer: ek.b_2<Parcelable>,
) : ek.a_2<AnimateScreenArguments?>() {

    override fun a(bundle: Bundle, key: String): AnimateScreenArguments? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun c(value: String): AnimateScreenArguments? =
        if (value == "") null else serializer.c(value) as AnimateScreenArguments

    override fun d(key: String, value: AnimateScreenArguments?, bundle: Bundle) =
        bundle.putParcelable(key, value)
}
