/*
 * Carries AnimateScreenArguments as a nullable navigation argument, stored as a Parcelable in
 * bundles and as a string in routes. A null value is written to routes as the empty string and
 * read back from it as null, so both directions round-trip.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.scene.AnimateScreenArguments
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class AnimateArgsNavType(
    val serializer: com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer<Parcelable>,
) : com.ramcosta.composedestinations.navargs.DestinationsNavType<AnimateScreenArguments?>() {

    override fun get(bundle: Bundle, key: String): AnimateScreenArguments? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun parseValue(value: String): AnimateScreenArguments? =
        if (value == "") null else serializer.fromRouteString(value) as AnimateScreenArguments

    override fun put(bundle: Bundle, key: String, value: AnimateScreenArguments?) =
        bundle.putParcelable(key, value)

    /**
     * The serialized form is route-encoded so that characters with special meaning in a route
     * survive inside it.
     */
    override fun serializeValue(value: AnimateScreenArguments?): String =
        if (value == null) "" else encodeForRoute(serializer.toRouteString(value))

    override fun get(savedStateHandle: androidx.lifecycle.SavedStateHandle, key: String): AnimateScreenArguments? = savedStateHandle[key]
}
