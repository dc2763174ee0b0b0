package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.carousel.DisplayStrategy

class DisplayStrategyNavType(
    private val serializer: ek.b_2<Parcelable>,
) : ek.a_2<DisplayStrategy?>() {

    override fun a(bundle: Bundle, key: String): DisplayStrategy? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun c(value: String): DisplayStrategy? =
        if (value == "") null else serializer.c(value) as DisplayStrategy

    override fun d(key: String, value: DisplayStrategy?, bundle: Bundle) =
        bundle.putParcelable(key, value)
}
