package revive.app.feature.subscription.item

import com.android.billingclient.api.SkuDetails

/** One plan on the paywall; [isCurrent] when the user holds it now. */
data class SubscriptionItem(
    val sku: String,
    val title: String,
    val subtitle: String,
    val buttonTitle: String,
    val details: SkuDetails,
    val isSelected: Boolean,
    val topLabelResId: Int?,
    val isCurrent: Boolean = false,
)
