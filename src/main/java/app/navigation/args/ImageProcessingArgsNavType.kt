/*
 * Moves ImageProcessingScreenArguments between navigation routes, bundles and saved state as a
 * nullable argument. Routes carry the serializer's string in route-encoded form, and a null
 * argument becomes the empty string, which parseValue turns back into null.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import app.domain.result.ImageProcessingScreenArguments
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * The serializer is typed for any Parcelable, so parseValue casts its result, and a decoded value
 * of another type throws ClassCastException.
 */
class ImageProcessingArgsNavType(
    val serializer: com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer<Parcelable>
) : com.ramcosta.composedestinations.navargs.DestinationsNavType<ImageProcessingScreenArguments?>() {

    override fun get(bundle: Bundle, key: String): ImageProcessingScreenArguments? =
        bundle.getParcelable(key)

    // An empty string stands for a null value.
    override fun parseValue(value: String): ImageProcessingScreenArguments? =
        if (value == "") null else serializer.fromRouteString(value) as ImageProcessingScreenArguments

    override fun put(bundle: Bundle, key: String, value: ImageProcessingScreenArguments?) =
        bundle.putParcelable(key, value)

    override fun serializeValue(value: ImageProcessingScreenArguments?): String =
        if (value == null) "" else encodeForRoute(serializer.toRouteString(value))

    override fun get(savedStateHandle: androidx.lifecycle.SavedStateHandle, key: String): ImageProcessingScreenArguments? = savedStateHandle[key]
}
