/*
 * Serializes ProcessingResult as a nullable navigation argument. put and get use the bundle's
 * Parcelable slot, while serializeValue and parseValue use an encoded route string, with null and
 * the empty string standing for each other.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.domain.result.ProcessingResult
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class ProcessingResultNavType(
    val serializer: com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer<Parcelable>,
) : com.ramcosta.composedestinations.navargs.DestinationsNavType<ProcessingResult?>() {

    /**
     * Reading an absent key gives null, the same result as reading an explicitly stored null.
     */
    override fun get(bundle: Bundle, key: String): ProcessingResult? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun parseValue(value: String): ProcessingResult? =
        if (value == "") null else serializer.fromRouteString(value) as ProcessingResult

    override fun put(bundle: Bundle, key: String, value: ProcessingResult?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: ProcessingResult?): String =
        if (value == null) "" else encodeForRoute(serializer.toRouteString(value))

    override fun get(savedStateHandle: androidx.lifecycle.SavedStateHandle, key: String): ProcessingResult? = savedStateHandle[key]
}
