/*
 * Lets DisplayStrategy travel as an optional navigation argument: bundles hold it as a Parcelable,
 * routes hold it as an encoded string from the supplied serializer, and null maps to and from the
 * empty string.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.carousel.DisplayStrategy
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class DisplayStrategyNavType(
    val serializer: com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer<Parcelable>,
) : com.ramcosta.composedestinations.navargs.DestinationsNavType<DisplayStrategy?>() {

    override fun get(bundle: Bundle, key: String): DisplayStrategy? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun parseValue(value: String): DisplayStrategy? =
        if (value == "") null else serializer.fromRouteString(value) as DisplayStrategy

    override fun put(bundle: Bundle, key: String, value: DisplayStrategy?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: DisplayStrategy?): String =
        if (value == null) "" else encodeForRoute(serializer.toRouteString(value))

    /**
     * Restoring from a SavedStateHandle returns the value stored under the key as it is, without
     * parsing any route string.
     */
    override fun get(savedStateHandle: androidx.lifecycle.SavedStateHandle, key: String): DisplayStrategy? = savedStateHandle[key]
}
