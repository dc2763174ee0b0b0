/*
 * Reads the product and subscription SKU lists from remote config, where each is stored as a JSON
 * array of strings under its own key. fetch asks the config source to fetch with a timeout. Each
 * getter then reads and decodes its key's string on every call, and falls back to an empty list on
 * any failure.
 */
package app.config

import billing.SkuSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import remoteconfig.RemoteConfigSource
import timber.log.Timber

class RemoteSkuSource(private val config: RemoteConfigSource) : SkuSource {

    override suspend fun fetch() {
        config.ensureFetched(TIMEOUT_MS)
    }

    override fun getAvailableProductSkus(): List<String> =
        runCatching {
            // Any read or decode error, such as a value that is not a JSON array of strings, is
            // logged at debug level and turned into emptyList, so no exception reaches the caller.
            Json.decodeFromString<List<String>>(
                config
                    .getString(FK_PRODUCT_SKUS)
            )
        }.getOrElse { ex ->
            Timber.d(ex, "getAvailableProductSkus")
            emptyList()
        }

    override fun getAvailableSubscriptionSkus(): List<String> =
        runCatching {
            Json.decodeFromString<List<String>>(
                config
                    .getString(FK_SUBSCRIPTION_SKUS)
            )
        }.getOrElse { ex ->
            Timber.d(ex, "getAvailableSubscriptionSkus")
            emptyList()
        }

    private companion object {
        const val FK_PRODUCT_SKUS = "android_experiment_products_list"
        const val FK_SUBSCRIPTION_SKUS = "android_experiment_subscriptions_list"
        /**
         * Timeout passed to ensureFetched, in milliseconds: 10_000 is ten seconds.
         */
        const val TIMEOUT_MS = 10_000L
    }
}
