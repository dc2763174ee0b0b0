package app.analytics

import com.android.billingclient.api.SkuDetails
import javax.inject.Inject
import javax.inject.Singleton
import scope.ApplicationScope

/** The paywall's purchase analytics; its events are sent in the application scope. */
@Singleton
class BillingAnalytics @Inject constructor(private val reporter: ErrorReporter, val scope: ApplicationScope) {
    var selectedSku: String? = null

    fun trackBuyClick(source: String, screenName: String, configName: String, sku: SkuDetails, skuSuffix: String?) {
        reporter.tracker.events.trackEvent(
            "sub_buy_click",
            mapOf(
                "sub_screen_source" to source,
                "sub_id" to sku.sku,
                "sub_type" to skuSuffix,
                "sub_price" to sku.price,
                "sub_screen_name" to screenName,
                "sub_config_name" to configName,
            ),
        )
    }
}
