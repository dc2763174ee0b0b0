package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.preview.ProcessingResult

class ProcessingResultNavType(
    private val serializer: ek.b_2<Parcelable>,
) : ek.a_2<ProcessingResult?>() {

    override fun a(bundle: Bundle, key: String): ProcessingResult? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun c(value: String): ProcessingResult? =
        if (value == "") null else serializer.c(value) as ProcessingResult

    override fun d(key: String, value: ProcessingResult?, bundle: Bundle) =
        bundle.putParcelable(key, value)
}
