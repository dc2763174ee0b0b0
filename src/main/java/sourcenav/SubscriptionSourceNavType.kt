package sourcenav

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import kotlinx.serialization.json.Json
import app.domain.subscription.SubscriptionSource

/** Writes a SubscriptionSource as JSON in the route and reads it back. */
object SubscriptionSourceSerializer : DestinationsNavTypeSerializer<SubscriptionSource> {
    override fun toRouteString(value: SubscriptionSource): String = Json.encodeToString(SubscriptionSource.serializer(), value)
    override fun fromRouteString(routeStr: String): SubscriptionSource = Json.decodeFromString(SubscriptionSource.serializer(), routeStr)
    fun serialize(value: SubscriptionSource) = toRouteString(value)
    fun parse(value: String) = fromRouteString(value)
}

/** The "source" argument of the paywall route; the bundle and saved state keep it as its route string. */
class SubscriptionSourceNavType : DestinationsNavType<SubscriptionSource?>() {
    val serializer = SubscriptionSourceSerializer
    val parser = SubscriptionSourceSerializer

    override fun get(bundle: Bundle, key: String): SubscriptionSource? = bundle.getString(key)?.let(serializer::parse)
    override fun get(savedStateHandle: SavedStateHandle, key: String): SubscriptionSource? =
        savedStateHandle.get<String>(key)?.let(serializer::parse)
    override fun parseValue(value: String): SubscriptionSource? = serializer.parse(value)
    override fun put(bundle: Bundle, key: String, value: SubscriptionSource?) = bundle.putString(key, value?.let(serializer::serialize))
    override fun serializeValue(value: SubscriptionSource?): String = value?.let(serializer::serialize) ?: "%02null%03"
}

val subscriptionSourceNavType = SubscriptionSourceNavType()
