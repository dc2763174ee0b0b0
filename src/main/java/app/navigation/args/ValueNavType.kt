/*
 * Stores ValueType arguments in bundles as strings produced by the injected serializer, and treats
 * a missing, null or empty string as a null ValueType.
 */
package app.navigation.args

import android.os.Bundle
import app.subscription.ValueType

class ValueNavType(
    private val serializer: ek.b_2<ValueType>
) : ek.a_2<ValueType?>() {

    override fun a(bundle: Bundle, key: String): ValueType? {
        val string = bundle.getString(key)
        return if (string != null && string != "") serializer.c(string) else null
    }

    // An empty string stands for a null value.
    override fun c(value: String): ValueType? =
        if (value == "") null
        else serializer.c(value)

    /**
     * A null value is put as a null string, which the bundle reader maps back to null.
     */
    override fun d(key: String, value: ValueType?, bundle: Bundle) =
        bundle.putString(key, if (value == null) null else serializer.b(value))
}
